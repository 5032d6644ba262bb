/*
 * Checked Throwable, so callers must catch or declare it. Its message is JSON built from
 * EventUtil's public parameters plus err under third_login_err. The context must be non-null,
 * since getApplicationContext is called on it.
 */
package com.syvoza.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;

public class ThirdLoginError extends Throwable {

    private String mMessage;

    public ThirdLoginError(Context context, String err) {
        Map<String, Object> map = EventUtil.getPublicParams(context.getApplicationContext());
        map.put("third_login_err", err);
        mMessage = JSONObject.toJSONString(map);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
