/*
 * Checked throwable whose message is a JSON snapshot of the shared public event parameters. The
 * snapshot can be extended with a return code, or with tel, code and return code. The map is
 * serialized once in the constructor and returned unchanged by getMessage.
 */
package com.ym.base.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;

public class PSWLoginError extends Throwable {
    String mMessage;

    public PSWLoginError(Context context) {
        // The parameters are read through getApplicationContext, so the context passed in must not
        // be null.
        Map<String, Object> publicParams = EventUtil.getPublicParams(context.getApplicationContext());
        this.mMessage = JSONObject.toJSONString(publicParams);
    }

    public PSWLoginError(Context context, String returnCode) {
        Map<String, Object> publicParams = EventUtil.getPublicParams(context.getApplicationContext());
        publicParams.put("returnCode", returnCode);
        this.mMessage = JSONObject.toJSONString(publicParams);
    }

    public PSWLoginError(Context context, String tel, String code, String returnCode) {
        Map<String, Object> publicParams = EventUtil.getPublicParams(context.getApplicationContext());
        publicParams.put("tel", tel);
        publicParams.put("code", code);
        publicParams.put("returnCode", returnCode);
        this.mMessage = JSONObject.toJSONString(publicParams);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
