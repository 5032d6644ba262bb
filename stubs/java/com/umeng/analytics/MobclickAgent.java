// Stand-in for UMeng analytics (the served com.umeng.umsdk:common jar fails bytecode verification on this
// JVM): only the members this app calls. It keeps the session state and the signed-in user, and logs
// each page and event instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static String sUserId;
    private static String sResumed;

    public static void onResume(Context context) {
        sResumed = context.getClass().getName();
        Log.d(TAG, "resume " + sResumed);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
        sResumed = null;
    }

    public static void onProfileSignIn(String userId) {
        onProfileSignIn("_adhoc", userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        sUserId = userId;
        Log.d(TAG, "sign in " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off " + sUserId);
        sUserId = null;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> data) {
        Log.d(TAG, "event " + eventId + " " + data + (sUserId == null ? "" : " user " + sUserId));
    }
}
