// Stand-in for the Reyun TrackingIO SDK (not served by the registry): only the members this app calls.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Event tracking. Nothing is sent anywhere: each call is recorded in the log (tag "TrackingIO").
 */
public class Tracking {

    private static final String TAG = "TrackingIO";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init key=" + appKey + " channel=" + channelId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "payment " + transactionId + " " + paymentType + " " + currencyAmount + " " + currencyType);
    }

    public static void setEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        Log.i(TAG, "event " + eventName + " " + params);
    }

    public static void setEventJsonString(String eventName, String json) {
        Log.i(TAG, "event " + eventName + " " + json);
    }

    public static void setAdShow(String adPlatform, String adId, String fill) {
        Log.i(TAG, "ad show " + adPlatform + " " + adId + " fill=" + fill);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i(TAG, "ad click " + adPlatform + " " + adId);
    }
}
