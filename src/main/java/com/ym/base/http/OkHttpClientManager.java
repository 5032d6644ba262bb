/*
 * Lazily builds one shared OkHttp client with 30-second connect and read timeouts and connection
 * retry. It adds CommonHeaderInterceptor, CommonParamsInterceptor and DynamicTimeoutInterceptor,
 * in that order. getClient holds a lock around the first build, so concurrent callers get the same
 * instance.
 */
package com.ym.base.http;

import com.ym.base.http.interceptor.CommonHeaderInterceptor;
import com.ym.base.http.interceptor.CommonParamsInterceptor;
import com.ym.base.http.interceptor.DynamicTimeoutInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientManager {

    /**
     * Both timeouts are read in TIME_UNIT, so 30_000 means 30 seconds.
     */
    private static final int CONNECT_TIME_OUT = 30_000; //ms
    private static final int READ_TIME_OUT = 30_000;
    private static final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;



    private static OkHttpClient mClient;

    private static List<Interceptor> mInterceptor = new ArrayList<>();

    private static ReentrantLock lock = new ReentrantLock();


    public static OkHttpClient getClient() {
        lock.lock();
        if (mClient == null) {
            init();
        }

        lock.unlock();
        return mClient;
    }

    private static void init() {
        initInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TIME_UNIT)
                .readTimeout(READ_TIME_OUT, TIME_UNIT)
                .retryOnConnectionFailure(true);

        ListIterator<Interceptor> iterator = mInterceptor.listIterator();
        // OkHttp runs application interceptors in the order they were added, so the header
        // interceptor sees each request first.
        while (iterator.hasNext()) {
            builder.addInterceptor(iterator.next());
        }

        mClient = builder.build();
    }


    private static void initInterceptor() {
        // This appends to a static list. init runs only while mClient is null, so the list is
        // filled once.
        mInterceptor.add(new CommonHeaderInterceptor());
        mInterceptor.add(new CommonParamsInterceptor());
        mInterceptor.add(new DynamicTimeoutInterceptor());
    }
}
