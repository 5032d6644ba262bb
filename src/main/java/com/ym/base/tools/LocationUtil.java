/*
 * Gets the device position and turns it into a city name. The one-shot callbacks start a
 * high-accuracy AMap client that destroys itself on its first fix. They then send the coordinates
 * to the backend transformLatLng endpoint on an io thread and deliver a LocationEntity to LiveData
 * on the main thread. asyncLocation does the same blocking conversion from the client's last known
 * fix, while getLocationInfo reads the system LocationManager instead. A chosen city is cached as
 * {"city": ...} under key_location_city in the "base" preferences, and the
 * getCacheLocationCityObjectString variants build user_area/user_business JSON from it.
 */
package com.ym.base.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCLocationInfoEntity;
import com.ym.base.bean.RCLocationTransformBean;
import com.ym.base.http.ApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpClient;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.ISharedPreferences;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.ui.BaseApplication;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Holds only static helpers and keeps no state of its own; each locate call builds and destroys
 * its own client.
 */
public class LocationUtil {

    /**
     * 获取系统最近一次已知的位置信息
     */
    public static RCLocationInfoEntity getLocationInfo() {
        // Returns null when the service is missing, when a provider is off, when coarse location
        // permission is not granted, or when no provider has a cached fix; otherwise only latitude
        // and longitude are filled.
        LocationManager locationManager = (LocationManager) BaseControlCenter.getContext().getSystemService
                (Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        boolean gpsProvide = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvide = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both providers must be enabled; a device with only GPS switched on also gets null.
        if (!gpsProvide || !networkProvide) {
            return null;
        }


        Location gpsLocation = null;
        // The outer test passes on either permission, but the inner test then requires coarse
        // location, so storage permission alone still ends in null.
        if (ContextCompat.checkSelfPermission(BaseControlCenter.getContext(), Manifest.permission
                .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(BaseControlCenter.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(BaseControlCenter.getContext(), Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // The GPS fix is preferred; the network fix is read only when GPS has none cached.
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation == null) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }

        if (gpsLocation != null) {
            return RCLocationInfoEntity.newLatLon(gpsLocation.getLatitude(), gpsLocation.getLongitude());
        } else {
            return null;
        }
    }


    /**
     * 是否开启定位功能
     */
    public static boolean enableLocation(Context context) {
        // Uses the same gating as getLocationInfo without reading a fix: true only when both
        // providers are on and coarse location permission is granted.
        LocationManager locationManager = (LocationManager) context.getSystemService
                (Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        boolean gpsProvide = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvide = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsProvide || !networkProvide) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED;
        }

        return false;
    }

    /**
     * 开始获取位置，回调方式
     *
     * @param success 成功回调，callback
     */
    public static void startLocationOnceCallback(MutableLiveData<LocationEntity> success) {
        // This overload does not inspect the fix's error code; the coordinates of whatever
        // AMapLocation arrives are sent to the conversion endpoint.
        Context context = BaseControlCenter.getContext();
        AMapLocationClient aMapLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationListener aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                // The client is destroyed at the first callback, so each call handles one fix and
                // the next request needs a new client.
                aMapLocationClient.onDestroy();
                if (success != null) {
                    // Single.just(1) is only a trigger: the blocking Retrofit execute() inside map
                    // runs on the io scheduler, and delivery is switched to the main thread, which
                    // is why setValue can be used below.
                    Single.just(1)
                            .map(it -> {
                                Response<BaseBean<RCLocationTransformBean>> result = HttpClient.create(ApiService.class)
                                        .transformLatLng(location.getLatitude(), location.getLongitude())
                                        .execute();
                                // A null entity (no data, or both city and province empty) is
                                // turned into an exception so the error branch logs it instead of
                                // delivering null; the entity is then built again from the same
                                // response for the return value.
                                if (createLocationEntity(result.body().getData(), location.getLatitude(), location.getLongitude()) == null) {
                                    throw new RuntimeException(String.format(Locale.getDefault(), "城市、省份名字都为null, latitude=%f longitude=%f", location.getLatitude(), location.getLongitude()));
                                }
                                return createLocationEntity(result.body().getData(), location.getLatitude(), location.getLongitude());
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                LogUtil.e("获取经纬度转换城市：" + it.getCity());
                                success.setValue(it);
                            }, e -> {
                                // Errors are only logged; success receives nothing in that case.
                                LogUtil.e("获取经纬度转换接口失败：" + e.getMessage());
                            });
                }
            }
        };
        // Options and listener must be set before startLocation; this asks for a single
        // high-accuracy fix, with setOnceLocationLatest asking the SDK for its latest fix for that
        // request.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        aMapLocationClient.setLocationOption(mOption);
        aMapLocationClient.setLocationListener(aMapLocationListener);
        // startLocation returns at once; results arrive only through the listener.
        aMapLocationClient.startLocation();
    }

    /**
     * 开始获取位置，回调方式
     *
     * @param success 成功回调，callback
     * @param fail    失败回调，callback
     */
    public static void startLocationOnceCallback(MutableLiveData<LocationEntity> success, MutableLiveData<String> fail) {
        // fail receives the SDK's error text when the fix has a non-zero error code, or a fixed
        // message when the conversion call or entity build fails; success receives a
        // LocationEntity on the main thread.
        Context context = BaseControlCenter.getContext();
        AMapLocationClient aMapLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationListener aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                aMapLocationClient.onDestroy();
                // Error code 0 means a usable fix; any other value skips the network conversion.
                if (location.getErrorCode() != 0) {
                    if (fail != null) {
                        // postValue may be called from any thread, so it works whichever thread
                        // the SDK invokes this listener on.
                        fail.postValue(location.getErrorInfo());
                    }
                } else {
                    if (success != null) {
                        Single.just(location)
                                .map(it -> {
                                    Response<BaseBean<RCLocationTransformBean>> result = HttpClient.create(ApiService.class)
                                            .transformLatLng(it.getLatitude(), it.getLongitude())
                                            .execute();
                                    if (createLocationEntity(result.body().getData(), it.getLatitude(), it.getLongitude()) == null) {
                                        throw new RuntimeException(String.format(Locale.getDefault(), "城市、省份名字都为null, latitude=%f longitude=%f", it.getLatitude(), it.getLongitude()));
                                    }
                                    return createLocationEntity(result.body().getData(), it.getLatitude(), it.getLongitude());
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    LogUtil.e("获取经纬度转换城市：" + it.getCity());
                                    success.setValue(it);
                                }, e -> {
                                    LogUtil.e("获取经纬度转换接口失败：" + e.getMessage());
                                    if (fail != null) {
                                        // The exception message is only logged; fail gets the
                                        // fixed prefix text without it.
                                        fail.postValue("获取经纬度转换接口失败：");
                                    }
                                });
                    }
                }
            }
        };
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        aMapLocationClient.setLocationOption(mOption);
        aMapLocationClient.setLocationListener(aMapLocationListener);
        aMapLocationClient.startLocation();
    }

    /**
     * 同步定位
     * 需要要子线程执行
     */
    public static LocationEntity asyncLocation() {
        // Blocks the calling thread for a network round trip, so it returns null at once when
        // called on the main thread.
        Context context = BaseControlCenter.getContext();

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return null;
        }

        AMapLocationClient aMapLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocation location = aMapLocationClient.getLastKnownLocation();
        // The client is only needed for its cached fix, so it is destroyed before the network
        // call; any exception thrown inside the try below yields null.
        aMapLocationClient.onDestroy();
        try {
            return createLocationEntity(HttpClient.create(ApiService.class).transformLatLng(location.getLatitude(), location.getLongitude()).execute().body().getData(), location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the JSON written by saveCacheLocationCity; returns "" when nothing is cached (the
     * default "{}") or the stored object has no city key.
     */
    public static String getCacheLocationCity() {
        ISharedPreferences p = SPManager.Companion.get("base");
        return JsonUtil.toJsonObject(p.getString("key_location_city", "{}")).optString("city", "");
    }

    /**
     * An empty cached city or the placeholder 全部城市 gives user_area "", otherwise user_area is the
     * cached city; user_business is always "". Example: cached 深圳市 gives user_area 深圳市 and
     * user_business "".
     */
    public static String getCacheLocationCityObjectString() {
        JSONObject jsonObject = new JSONObject();
        String city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "全部城市");
        try {
            if (TextUtils.isEmpty(city) || city.equals("全部城市")) {
                jsonObject.putOpt("user_area", "");
                jsonObject.putOpt("user_business", "");
            } else {
                jsonObject.putOpt("user_area", city);
                jsonObject.putOpt("user_business", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Same as the no-argument form, but user_business carries businessIds when a real city is
     * cached; with no city both fields are "", so businessIds is dropped.
     */
    public static String getCacheLocationCityObjectString(String businessIds) {
        JSONObject jsonObject = new JSONObject();
        String city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "全部城市");
        try {
            if (TextUtils.isEmpty(city) || city.equals("全部城市")) {
                jsonObject.putOpt("user_area", "");
                jsonObject.putOpt("user_business", "");
            } else {
                jsonObject.putOpt("user_area", city);
                jsonObject.putOpt("user_business", businessIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Applies the same rule to a caller-supplied city instead of the cache.
     */
    public static String getCacheLocationCityObjectString(String city, String businessIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (TextUtils.isEmpty(city) || city.equals("全部城市")) {
                jsonObject.putOpt("user_area", "");
                jsonObject.putOpt("user_business", "");
            } else {
                jsonObject.putOpt("user_area", city);
                jsonObject.putOpt("user_business", businessIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Starts a reverse geocode of the system last-known fix and returns at once; the listener is
     * called later by GeocodeSearch, and when getLocationInfo returns null no search starts and
     * the listener is never called.
     */
    public static void getCacheLocationCityObjectString(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        RCLocationInfoEntity locationInfo = getLocationInfo();
        if (locationInfo != null) {
            doGeocodeSearch(BaseApplication.getAppInstance().getApplicationContext(), locationInfo.getLatitude(), locationInfo.getLongitude(), onGeocodeSearchListener);
        }
    }

    /**
     * Unlike the other variants, an empty or placeholder city yields "{}" with neither key
     * present.
     */
    public static String getCacheLocationCityObjectString2() {
        JSONObject jsonObject = new JSONObject();
        String city = getCacheLocationCity();
        try {
            if (TextUtils.isEmpty(city) || city.equals("全部城市")) {
            } else {
                jsonObject.putOpt("user_area", city);
                jsonObject.putOpt("user_business", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * putOpt skips a null city, so saving null stores "{}" and getCacheLocationCity then returns
     * "".
     */
    public static void saveCacheLocationCity(String city) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("city", city);
            ISharedPreferences p = SPManager.Companion.get("base");
            p.editor().putString("key_location_city", jsonObject.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies city and coordinates straight from the SDK fix; any exception is printed and
     * swallowed, which can leave a partly filled entity.
     */
    private static LocationEntity createLocationEntity(AMapLocation location) {
        LocationEntity result = new LocationEntity();
        try {
            result.setCity(location.getCity());
            result.setLatitude(location.getLatitude());
            result.setLongitude(location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Prefers the backend city, falls back to province, and returns null when data is null or both
     * are empty. Example: city "" and province 北京市 gives city 北京市 with the passed lat/lon.
     */
    private static LocationEntity createLocationEntity(RCLocationTransformBean data, double lat, double lon) {
        LocationEntity result = new LocationEntity();
        if (data == null) {
            return null;
        }

        String city = null;
        if (!TextUtils.isEmpty(data.getCity())) {
            city = data.getCity();
        } else if (!TextUtils.isEmpty(data.getProvince())) {
            city = data.getProvince();
        }

        if (TextUtils.isEmpty(city)) {
            return null;
        }

        result.setCity(city);
        result.setLatitude(lat);
        result.setLongitude(lon);
        return result;
    }

    /**
     * Reverse geocode whose result goes only to the listener; 10000 is the search radius in metres
     * and "autonavi" the coordinate type of the point. Exceptions from building the search are
     * only printed.
     */
    public static void doGeocodeSearch(Context context, double lat, double lon, GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10000, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds a display city to the coordinates and setters inherited from RCLocationInfoEntity.
     */
    public static class LocationEntity extends RCLocationInfoEntity {
        /**
         * 城市 如：北京市
         */
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
