/*
 * Tests LocationUtil and CityChoicePopupWindow. A shadow AMapLocationClient reads Robolectric's
 * LocationManager, and a local server's areas data lets the app turn a position into a city.
 * deviceAt grants the location permissions and sets the last GPS fix; without it, the shadow
 * reports a permission failure. Results arrive through posted callbacks and server replies, so the
 * tests poll with Screens.waitFor.
 */
package com.ym.base.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.R;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.popup.CityChoicePopupWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The AMap client finds the device by network positioning, which needs AMap's servers; here the device's position is
 * the one the test gives Robolectric's LocationManager, handed on by {@link DevicePosition}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.amap.api.location", shadows = LocationUtilTest.DevicePosition.class)
public class LocationUtilTest {

    /**
     * Each city area carries coordinates. 海南 has a province but no city, which the second test
     * expects to stand in for the city. The point 45, 90 used there matches no area.
     */
    private static final String AREAS = "{\"areas\":[{\"name\":\"推荐\",\"child\":[{\"name\":\"上海\"},{\"name\":\"杭州\"}]},"
            + "{\"name\":\"上海\",\"province\":\"上海市\",\"city\":\"上海市\",\"is_hot\":\"1\",\"latitude\":31.23,\"longitude\":121.47},"
            + "{\"name\":\"杭州\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"is_hot\":\"1\",\"latitude\":30.27,\"longitude\":120.15},"
            + "{\"name\":\"海南\",\"province\":\"海南省\",\"latitude\":20.02,\"longitude\":110.35}]}";

    /** Stand-in for the device's position as the AMap location client reports it: the last GPS fix, if allowed. */
    @Implements(AMapLocationClient.class)
    public static class DevicePosition {
        /**
         * This is set by the shadowed constructor, so startLocation works only on a client that
         * was constructed.
         */
        private Context context;
        /**
         * startLocation posts the result to this listener, so it must be set first.
         */
        private AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
            this.context = context;
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void startLocation() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // checkSelfPermission returns 0 when the permission is granted; without it the stored
            // fix is ignored, even if one was set.
            Location fix = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == 0
                    ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            // Without a fix, the result carries AMap's permission error code and the message the
            // second test checks.
            AMapLocation result = fix != null ? new AMapLocation(fix) : new AMapLocation("gps");
            if (fix == null) {
                result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                result.setErrorInfo("缺少定位权限");
            }
            // The result is posted instead of delivered directly, so startLocation returns first
            // and the listener runs on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(result));
        }
    }

    /**
     * Permissions are granted on the application, so they hold for the rest of the test, and the
     * fix is set only for the GPS provider.
     */
    private static void deviceAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The city picker locates the device, the server turns the position into its city, and the picker offers it. */
    @Test
    public void theCityPickerOffersTheCityTheDeviceIsIn() {
        Api.start(AREAS);
        // This point is about 0.02 degrees from 杭州 at 30.27, 120.15, far nearer than any other
        // area.
        deviceAt(30.25, 120.17);
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<RCCItyBean> chosen = new ArrayList<>();
        // chosen::add records the city the picker hands back when one is tapped.
        CityChoicePopupWindow picker = new CityChoicePopupWindow(host, chosen::add);
        picker.showAtLocation(host.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        RecyclerView cities = picker.getContentView().findViewById(R.id.rv_city);
        LinearLayout header = ((BaseQuickAdapter<?, ?>) cities.getAdapter()).getHeaderLayout();
        TextView located = header.findViewById(R.id.tv_location);
        // The header text fills in only after the fix is located and the server resolves it to
        // 杭州's city field.
        Screens.waitFor(() -> "杭州市".contentEquals(located.getText()), 10000);
        Screens.waitFor(() -> header.getVisibility() == View.VISIBLE, 10000);
        // Tapping the located city reports it and closes the picker.
        Screens.tap(located);
        assertEquals("杭州市", chosen.get(0).getName());
        assertFalse(picker.isShowing());
    }

    /** A failed fix reaches the caller's failure with AMap's reason; a province stands in for a missing city; a point the server has no city for fails. */
    @Test
    public void aFailedFixOrAPointWithoutCityOrProvinceReportsFailure() {
        Api.start(AREAS);
        MutableLiveData<LocationUtil.LocationEntity> located = new MutableLiveData<>();
        MutableLiveData<String> failed = new MutableLiveData<>();
        // No permission has been granted in this test yet, so the shadow's permission failure
        // reaches failed.
        LocationUtil.startLocationOnceCallback(located, failed);
        Screens.waitFor(() -> failed.getValue() != null, 5000);
        assertTrue(failed.getValue().startsWith("缺少定位权限"));

        // These are exactly 海南's coordinates; that area has no city, so its province is reported
        // as the city.
        deviceAt(20.02, 110.35);
        LocationUtil.startLocationOnceCallback(located, failed);
        Screens.waitFor(() -> located.getValue() != null, 5000);
        assertEquals("海南省", located.getValue().getCity());

        // Clearing failed lets the wait below see only the new failure.
        failed.setValue(null);
        deviceAt(45.0, 90.0);
        LocationUtil.startLocationOnceCallback(located, failed);
        Screens.waitFor(() -> failed.getValue() != null, 5000);
        assertEquals("获取经纬度转换接口失败：", failed.getValue());
        // A failure leaves located holding the previous success.
        assertEquals("海南省", located.getValue().getCity());
    }

    /** Reports and lists send the cached city as their area, and no area once the user chose all cities. */
    @Test
    public void theAreaIsTheCachedCityUnlessAllCitiesWasChosen() throws Exception {
        // The cached city comes back wrapped in a JSON object under user_area.
        LocationUtil.saveCacheLocationCity("杭州市");
        assertEquals("杭州市", new JSONObject(LocationUtil.getCacheLocationCityObjectString()).getString("user_area"));
        LocationUtil.saveCacheLocationCity("全部城市");
        assertEquals("", new JSONObject(LocationUtil.getCacheLocationCityObjectString()).getString("user_area"));
        // The second form drops the key entirely, leaving an empty object.
        assertEquals("{}", LocationUtil.getCacheLocationCityObjectString2());
    }
}
