package com.ym.base.http.interceptor;

import android.text.TextUtils;

import com.ym.base.BaseControlCenter;
import com.ym.base.user.RCUserClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every API call carries: JSON answers and, once logged in, the bearer token
 * (the same "Bearer &lt;token&gt;" form the web pages get). A header the request sets itself wins.
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json");
        }
        String token = BaseControlCenter.getContext() == null ? null : RCUserClient.getToken();
        if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}
