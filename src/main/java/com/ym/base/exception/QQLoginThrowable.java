/*
 * Checked throwable whose message is the shared public event parameters plus a result string. The
 * whole map is serialized to JSON with fastjson when constructed and returned by getMessage.
 */
package com.ym.base.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;

public class QQLoginThrowable  extends Throwable {


    private String mMessage;

    public QQLoginThrowable(Context context, String result) {
        Map<String, Object> publicParams = EventUtil.getPublicParams(context.getApplicationContext());
        publicParams.put("result", result);
        mMessage = JSONObject.toJSONString(publicParams);
    }


    @Override
    public String getMessage() {
        return mMessage;
    }
}
