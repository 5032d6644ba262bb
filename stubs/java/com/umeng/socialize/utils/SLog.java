// Stand-in for the UMeng share SDK (not served by the registry): only the members this app calls.
package com.umeng.socialize.utils;

import android.util.Log;

/**
 * Logging of the share SDK.
 */
public class SLog {

    private static final String TAG = "umengsocial";

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
