/*
 * Builds event-tracking records and sends them. Every record starts from getPublicParams, which
 * adds client, version, platform, channel, device id and time, plus user id, network and location
 * when known. Each record then gets an action and a track_id. sendEvent posts the record to the
 * own server through postToOwnerServer and also hands it to pThird. Browse events go only to the
 * own server, and TrackJoin packs many ids into one comma-separated track_id. The sendError
 * methods report to Bugly's CrashReport.
 */
package com.ym.base.tools.stastics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCLocationInfoEntity;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.AppUtil;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DeviceUtil;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.NetUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCFunction;
import com.ym.base.user.RCUserClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 友盟统计工具类
 */
public class EventUtil {
    /**
     * The third-party sink that each sendEvent(Context, String, String) call forwards to; it is
     * assigned only here, to the UMeng implementation.
     */
    private static IThirdPartyEvent pThird = new UMengThirdPartEventImpl();
    /**
     * Cache for getVerName. An empty value means "not read yet", so a failed package lookup is
     * simply retried on the next call.
     */
    private static String verName = "";

    /**
     * 其他事件 不传递参数
     */
    public static void sendEvent(Context context, String eventName) {
        // An empty trackId makes createDefParams use eventName alone as track_id, with no "#"
        // suffix.
        sendEvent(context, eventName, "");
    }

    public static void sendEvent(Context context, String eventName, int trackId) {
        sendEvent(context, eventName, String.valueOf(trackId));
    }

    public static void sendEvent(Context context, String eventName, String trackId) {
        // The same map instance goes first to the own server and then to pThird, so the third
        // party receives all public fields too. For example, eventName "buy" with trackId "7"
        // gives action "click" and track_id "buy#7".
        Map<String, Object> params = createDefParams(context, eventName, trackId);
        postToOwnerServer(params);
        // 数据统计
        pThird.sendEvent(context, eventName, params);
        if (BaseControlCenter.isDebug()) {
            LogUtil.e("sendEvent", "eventName:" + eventName + "    params:" + JsonUtil.toJsonString(params));
        }
    }


    /**
     * Browse events go only to the own server, with trackId used verbatim as track_id.
     */
    public static void sendBrowseEvent(Context context, String trackId) {
        Map<String, Object> params = createBrowseParams(context, trackId);
        postToOwnerServer(params);
        if (BaseControlCenter.isDebug()) {
            LogUtil.e("sendEvent", "device_id:" + trackId + "    params:" + JsonUtil.toJsonString(params));
        }
    }


    /**
     * Raw-collection overload: each id passes through the identity function, so its string form
     * lands after "eventName#". When CheckUtils reports the collection empty, the method only logs
     * and sends nothing.
     */
    public static void sendBrowseEvent(Context context, String eventName, Collection ids) {
        if (CheckUtils.isEmpty(ids)) {
            LogUtil.e("sendBrowseEvent ids is empty!!!!");
            return;
        }
        Map<String, Object> params = createBrowseParams(context, new TrackJoin().insert(eventName, ids, o -> o).build());
        postToOwnerServer(params);
        if (BaseControlCenter.isDebug()) {
            LogUtil.e("sendEvent", "eventName:" + eventName + "    params:" + JsonUtil.toJsonString(params));
        }
    }

    /**
     * func maps each item to the text placed after "eventName#". For example, items with ids 3 and
     * 5 and a func returning the id give the track_id "goods#3,goods#5".
     */
    public static <T, R> void sendBrowseEvent(Context context, String eventName, Collection<T> ids, RCFunction<T, R> func) {
        if (CheckUtils.isEmpty(ids)) {
            LogUtil.e("sendBrowseEvent ids is empty!!!!");
            return;
        }
        Map<String, Object> params = createBrowseParams(context, new TrackJoin().insert(eventName, ids, func).build());
        postToOwnerServer(params);
        if (BaseControlCenter.isDebug()) {
            LogUtil.e("sendEvent", "eventName:" + eventName + "    params:" + JsonUtil.toJsonString(params));
        }
    }

    /**
     * 异常统计
     */
    public static void sendError(Context context, Throwable t) {
        // bugly
        CrashReport.postCatchedException(t);
    }

    /**
     * Empty or null text is dropped. Otherwise Bugly's user id is set to the device id, and the
     * public params are appended as JSON. The message is then wrapped in a new Throwable, so the
     * reported stack trace starts in this method, not at the caller's error site.
     */
    public static void sendError(Context context, String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        CrashReport.setUserId(DeviceUtil.getUniqueId());
        // bugly
        error += JSONObject.toJSONString(EventUtil.getPublicParams(context));
        CrashReport.postCatchedException(new Throwable(error));
    }

    private static Map<String, Object> createBrowseParams(Context context, String trackId) {
        // Unlike createDefParams, no eventName prefix is added here, and the action is always
        // "browse".
        Map<String, Object> def = getPublicParams(context);
        def.put("action", "browse");
        def.put("track_id", trackId);
        return def;
    }

    /**
     * Returns a new mutable map on every call, which callers then extend with action and track_id.
     * The user_id, network, lat and lng keys appear only when a value is available, so receivers
     * must treat them as optional.
     */
    public static Map<String, Object> getPublicParams(Context context) {
        Map<String, Object> m = new HashMap<>();
        m.put("client", "rcat_app");// APP 都是rcat_app
        m.put("version", getVerName(context));
        m.put("platform", "android");
        m.put("_channel", AppUtil.getAppMetaData(context, "UMENG_CHANNEL"));
        String userId = RCUserClient.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            m.put("user_id", userId);
        }
        m.put("device_id", DeviceUtil.getUniqueId());
        m.put("ctime", System.currentTimeMillis());

        String netWorkStatus = NetUtil.getNetWorkStatusStr(context);
        if (!TextUtils.isEmpty(netWorkStatus)) {
            m.put("network", netWorkStatus);
        }

        RCLocationInfoEntity locationInfo = LocationUtil.getLocationInfo();
        if (locationInfo != null) {
            m.put("lat", locationInfo.getLatitude());
            m.put("lng", locationInfo.getLongitude());
        }
        return m;
    }

    /**
     * 创建默认的参数
     */
    private static Map<String, Object> createDefParams(Context context, String eventName, String trackId, String action) {
        Map<String, Object> def = getPublicParams(context);
        // An empty action falls back to "click"; the only caller shown already passes "click".
        def.put("action", TextUtils.isEmpty(action) ? "click" : action);
        // With eventName "banner" and trackId "12" this yields "banner#12"; an empty trackId
        // leaves just "banner".
        if (!TextUtils.isEmpty(trackId)) {
            def.put("track_id", String.format("%s#%s", eventName, trackId));
        } else {
            def.put("track_id", eventName);
        }
        return def;
    }

    private static Map<String, Object> createDefParams(Context context, String eventName, String trackId) {
        return createDefParams(context, eventName, trackId, "click");
    }

    private static void postToOwnerServer(Map<String, Object> map) {
        // The single record is wrapped in a one-element list because the track endpoint takes a
        // batch.
        List<Map<String, Object>> track = new ArrayList<>();
        track.add(map);
        // The request is enqueued asynchronously, so this method returns before the post
        // completes. Only onSuccess is overridden here, and it just logs the response body.
        HttpClient.createEvent(LogApiServer.class).sendEvent(track).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> baseBean, RCResponse rcResponse) {
                LogUtil.e("postToOwnerServer", JsonUtil.toJsonString(baseBean));
            }
        });
    }


    private static String getVerName(Context context) {
        if (!TextUtils.isEmpty(verName)) {
            return verName;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }


    /**
     * Accumulates "eventName#id" entries across insert calls, separated by commas, so several
     * event names can share one track_id string.
     */
    public static class TrackJoin {
        private StringBuilder sb = new StringBuilder();

        /**
         * An empty collection leaves the builder unchanged. For example, insert("a", [1, 2])
         * followed by insert("b", [3]) builds "a#1,a#2,b#3".
         */
        public <T, R> TrackJoin insert(String eventName, Collection ids, RCFunction<T, R> func) {
            if (CheckUtils.isEmpty(ids)) {
                return this;
            }
            Iterator iterator = ids.iterator();
            // 第一次直接 append list不为空
            T next = (T) iterator.next();
            // The first element gets a leading comma only when earlier inserts have already
            // written text.
            if (sb.length() == 0) {
                sb.append(eventName)
                        .append("#")
                        .append(func.apply(next));
            } else {
                sb.append(",")
                        .append(eventName)
                        .append("#")
                        .append(func.apply(next));
            }
            while (iterator.hasNext()) {
                T item = (T) iterator.next();
                sb.append(",")
                        .append(eventName)
                        .append("#")
                        .append(func.apply(item));
            }
            return this;
        }

        public String build() {
            return sb.toString();
        }
    }
}
