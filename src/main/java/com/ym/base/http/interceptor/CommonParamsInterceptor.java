/*
 * Builds one fresh map of four device values per request. It appends each value to the URL query
 * unless that key is already there. For form posts only, it rebuilds the body with the original
 * pairs first and then the keys the form lacks. JSON, multipart and other bodies pass through
 * unchanged apart from the URL.
 */
package com.ym.base.http.interceptor;

import android.content.Context;

import com.ym.base.BaseControlCenter;
import com.ym.base.ChannelUtils;
import com.ym.base.tools.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the device parameters to every API call: to the query string, and also to the body of a
 * form post. A parameter the request already has keeps its own value.
 */
public class CommonParamsInterceptor implements Interceptor {

    /**
     * A new map on each call, so callers may change it freely.
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unique_id", DeviceUtil.getUniqueId());
        params.put("platform", "android");
        params.put("version", DeviceUtil.getVersionName());
        Context context = BaseControlCenter.getContext();
        String channel = context == null ? null : ChannelUtils.getChannel(context);
        // Falls back to an empty string, so every one of the four keys always has a non-null
        // value.
        params.put("channel", channel == null ? "" : channel);
        return params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = getCommonParams();

        HttpUrl url = request.url();
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // queryParameter returns null only when the key is absent, so a key that is present
            // keeps its value, even an empty one.
            if (url.queryParameter(entry.getKey()) == null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = request.newBuilder().url(urlBuilder.build());

        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder formBuilder = new FormBody.Builder();
            Map<String, String> missing = new HashMap<>(params);
            for (int i = 0; i < form.size(); i++) {
                // addEncoded copies the pairs as they were encoded, which avoids double encoding
                // and keeps their order.
                formBuilder.addEncoded(form.encodedName(i), form.encodedValue(i));
                // Removal uses the decoded name, so a form that already sends version=2 keeps it,
                // and only unique_id, platform and channel are appended.
                missing.remove(form.name(i));
            }
            for (Map.Entry<String, String> entry : missing.entrySet()) {
                // add encodes the new values, unlike the copied ones above.
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            // Keeps the original method and swaps in the rebuilt body; a form whose keys are all
            // present is simply copied.
            builder.method(request.method(), formBuilder.build());
        }
        return chain.proceed(builder.build());
    }
}
