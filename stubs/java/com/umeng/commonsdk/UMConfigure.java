// Stand-in for UMeng's common SDK set-up (the served com.umeng.umsdk:common jar fails bytecode verification on
// this JVM): only the members this app calls. It keeps the app key and channel it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sChannel = channel;
        Log.d("UMConfigure", "init " + context.getPackageName() + " key " + appKey + " channel " + sChannel);
    }
}
