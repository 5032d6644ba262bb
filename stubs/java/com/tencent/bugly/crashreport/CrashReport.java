// Stand-in for Tencent Bugly crash reporting (the served SDK sends reports to its own server from the start,
// which this machine can't reach): only the members this app calls. It keeps the user id and user data and
// logs each reported exception.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    private static final String TAG = "CrashReport";
    private static final Map<String, String> sUserData = new HashMap<>();
    private static String sAppId;
    private static String sUserId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        sAppId = appId;
        Log.d(TAG, "init " + context.getPackageName() + " " + appId + (debug ? " (debug)" : ""));
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception of app " + sAppId + ", user " + sUserId + " " + sUserData, throwable);
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void putUserData(Context context, String key, String value) {
        sUserData.put(key, value);
    }
}
