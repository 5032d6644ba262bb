/*
 * Creates Retrofit service proxies on demand and caches them by interface name, so each interface
 * maps to one shared proxy. Two Retrofit instances live in a lazily loaded holder class, each
 * built on the shared OkHttp client with fastjson conversion and RxJava adapters. The first backs
 * create, and the second backs createEvent, which keeps a single LogApiServer proxy.
 */
package com.ym.base.http;

import com.ym.base.tools.stastics.LogApiServer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpClient {

    public static <T> T create(Class<T> clz)
    {
        final String name = clz.getName();
        Map<String, Object> cache = mCache;
        Object res = cache.get(name);
        if (res == null) {
            // The holder class, and with it the OkHttp client, is initialised on its first use.
            res = Singleton.mRetrofit.create(clz);

            cache.put(name, res);
        }
        return  (T)res;
    }

    private static final Map<String, Object> mCache = new HashMap<>();


    private static class Singleton {
        /**
         * The app.server system property overrides the base URL, and the literal is only the
         * fallback.
         */
        private static Retrofit mRetrofit = new Retrofit.Builder()
                .client(OkHttpClientManager.getClient())
                .baseUrl(System.getProperty("app.server", "https://api.app.example/"))
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        private static Retrofit mLog = new Retrofit.Builder()
                .client(OkHttpClientManager.getClient())
                .baseUrl(System.getProperty("app.server", "https://log.app.example/"))
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    private static LogApiServer mEvent = null;

    public static LogApiServer createEvent(Class<LogApiServer> server) {
        if (mEvent == null) {
             mEvent = Singleton.mLog.create(server);
        }

        return mEvent;
    }

    public static void sendError(final String apiName, String message) {
    }
}
