/*
 * Runtime exception whose message is a JSON string built from the shared public event parameters
 * plus details of a failed request. Those details come from a throwable, an error-info object or a
 * response. Each constructor finishes the map and serializes it once with fastjson. getMessage
 * returns that string instead of the standard message.
 */
package com.ym.base.exception;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Map;

public class JPushAuthOwnerException extends RuntimeException {
    private String mMessage;

    public JPushAuthOwnerException(Context context, Throwable e) {
        Map<String, Object> mHMap = EventUtil.getPublicParams(context);
        // A throwable carries no code, so only its message and simple class name are added.
        mHMap.put("jpush_message_owner", e.getMessage());
        mHMap.put("jpush_exception_name", e.getClass().getSimpleName());
        mMessage = JSONObject.toJSONString(mHMap);
    }

    public JPushAuthOwnerException(Context context, RCResponseErrorInfo fail) {
        Map<String, Object> mHMap = EventUtil.getPublicParams(context);
        mHMap.put("jpush_code_owner", fail.getCode());
        mHMap.put("jpush_message_owner", fail.getErrorMsg());
        mMessage = JSONObject.toJSONString(mHMap);
    }

    public JPushAuthOwnerException(Context context, RCResponse response) {
        Map<String, Object> mHMap = EventUtil.getPublicParams(context);
        mHMap.put("jpush_code_owner", response.getCode());
        mHMap.put("jpush_message_owner", CheckUtils.emptyDef(response.getMessage(), ""));

        mMessage = JSONObject.toJSONString(mHMap);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

}
