package com.syvoza.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;

/**
 * The message is JSON built from the public event parameters plus the push code and both strings.
 */
public class JPushAuthException extends RuntimeException {

    private String mMessage;

    public JPushAuthException(Context context, int code, String s, String s1) {
        Map<String, Object> map = EventUtil.getPublicParams(context);
        map.put("jpush_code", code);
        map.put("jpush_s", s);
        map.put("jpush_s1", s1);
        mMessage = JSONObject.toJSONString(map);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
