package com.ym.base.http.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads (multipart bodies) get five minutes instead of the client's 30 s, the same limit the
 * video upload uses. Other calls keep the client's timeouts.
 */
public class DynamicTimeoutInterceptor implements Interceptor {
    private static final int UPLOAD_TIME_OUT = 5 * 60 * 1000;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof MultipartBody) {
            return chain.withConnectTimeout(UPLOAD_TIME_OUT, TimeUnit.MILLISECONDS)
                    .withReadTimeout(UPLOAD_TIME_OUT, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(UPLOAD_TIME_OUT, TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
