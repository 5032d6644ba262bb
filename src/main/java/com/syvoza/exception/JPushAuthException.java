/*
 * Unchecked exception whose message is a JSON string built from EventUtil's public parameters plus
 * code, content and operator under jpush_code, jpush_s and jpush_s1. No message is passed to the
 * superclass, so getMessage returns this JSON.
 */
package com.syvoza.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;

public class JPushAuthException extends RuntimeException {

    private String mMessage;

    public JPushAuthException(Context context, int code, String content, String operator) {
        Map<String, Object> map = EventUtil.getPublicParams(context);
        map.put("jpush_code", code);
        map.put("jpush_s", content);
        map.put("jpush_s1", operator);
        mMessage = JSONObject.toJSONString(map);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
