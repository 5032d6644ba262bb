/*
 * Static holder for an application context and a debug flag. Until init runs, getContext returns
 * null and isIsDebug returns false.
 */
package com.ym.base.http;

import android.content.Context;

public class HttpControlCenter {
    private static Context context;
    private static boolean isDebug;


    public static void init(Context context, boolean isDebug) {
        HttpControlCenter.context = context;
        HttpControlCenter.isDebug = isDebug;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isIsDebug() {
        return isDebug;
    }
}
