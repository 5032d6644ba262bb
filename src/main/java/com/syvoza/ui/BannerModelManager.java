/*
 * Builds the query parameter maps sent with banner and client requests. getCommonParam gathers
 * device identifiers plus brand, model, system and SDK level into a new map on each call.
 * getBannerParam and getClientParam both start from that map and add the push registration id and,
 * when a location is known, latitude and longitude. The banner variant also adds the position key
 * and the currently selected area.
 */
package com.syvoza.ui;

import android.os.Build;

import com.syvoza.utils.DeviceIdUtils;
import com.ym.base.BaseModuelManager;
import com.ym.base.bean.RCLocationInfoEntity;
import com.ym.base.push.PushManager;
import com.ym.base.tools.DeviceUtil;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.sp.SPManager;

import java.util.HashMap;
import java.util.Map;

public class BannerModelManager extends BaseModuelManager {
    /**
     * Each call returns a new mutable map, so the two request builders can add keys without
     * touching each other's maps; the SDK level is stored as a string like every other value.
     */
    protected Map<String, String> getCommonParam() {
        Map<String, String> map = new HashMap<>();
        map.put("imei", DeviceUtil.getImei());
        map.put("unique_id", DeviceUtil.getRealUniqueId());
        map.put("android_id", DeviceUtil.getUniqueId());
        map.put("uuid", DeviceUtil.getUUID());
        map.put("snid", DeviceUtil.getSNID());
        map.put("oaid", DeviceIdUtils.getOaid());
        map.put("aaid", DeviceIdUtils.getAaid());
        map.put("vaid", DeviceIdUtils.getVaid());
        map.put("brand", DeviceUtil.getBrand());
        map.put("model", DeviceUtil.getModule());
        map.put("system", DeviceUtil.getYCSystem());
        map.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
        // The whole map, device identifiers included, goes to the info log on every call.
        LogUtil.i("getCommonParam map :" + map.toString());
        return map;
    }

    protected Map<String, String> getBannerParam(String position) {
        Map<String, String> param = getCommonParam();
        param.put("registration_id", PushManager.get().getDeviceUnionId());
        param.put("position_key", position);
        param.put("area", getParamArea());
        RCLocationInfoEntity location = LocationUtil.getLocationInfo();
        // With no location the latitude and longitude keys are left out entirely, not sent empty.
        if (location != null) {
            param.put("latitude", String.valueOf(location.getLatitude()));
            param.put("longitude", String.valueOf(location.getLongitude()));
        }
        return param;
    }

    protected Map<String, String> getClientParam() {
        Map<String, String> param = getCommonParam();
        // Same extras as the banner parameters except position_key and area.
        param.put("registration_id", PushManager.get().getDeviceUnionId());
        RCLocationInfoEntity location = LocationUtil.getLocationInfo();
        if (location != null) {
            param.put("latitude", String.valueOf(location.getLatitude()));
            param.put("longitude", String.valueOf(location.getLongitude()));
        }
        return param;
    }

    //获取当前选择的城市名
    private String getParamArea() {
        // Reads the cached area entry from the "base" preference store, with an empty string when
        // nothing is cached, and lets LocationUtil turn it into the value sent as "area".
        return LocationUtil.getCacheLocationCityObjectString(SPManager.Companion.get("base").getString("business_area_name_item_cache", ""));
    }

}
