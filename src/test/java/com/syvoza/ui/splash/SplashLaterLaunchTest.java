package com.syvoza.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashLaterLaunchTest {

    private static final String ROUTE_URI = ARouter.RAW_URI;

    /**
     * Later launches (one method: ARouter keeps the first test's application): agreed and no cached ad goes straight
     * home and caches the ad the stand-in serves; the next launch shows that ad with a 5 s countdown, then goes home;
     * a click on the ad opens home and the ad's target. Showing and clicking the ad each report it to the server.
     */
    @Test
    public void laterLaunchGoesHomeDirectlyOrAfterTheCachedAd() {
        ApiServer server = Api.start("{\"banners\":[{\"position_key\":\"start_up_splash\",\"ad_id\":\"7\",\"detail\":{"
                + "\"image\":\"http://127.0.0.1/a.jpg\",\"target\":\"rcat://GoodsDetail?product_id=3\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("base", Context.MODE_PRIVATE).edit().putBoolean("is_first_open_app", false).commit();
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("isAgreedProtocol", true).commit();

        SplashActivity plain = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(plain.isFinishing());
        assertHome(shadowOf(app).getNextStartedActivity());

        // the launch fetched the splash ad and cached it for the next one
        Screens.waitFor(() -> !app.getSharedPreferences("common", Context.MODE_PRIVATE).getString("banner_splash", "").isEmpty(), 5000);
        SplashActivity withAd = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, withAd.findViewById(R.id.bg_img).getVisibility());
        assertEquals(View.GONE, withAd.findViewById(R.id.bottom_container).getVisibility());
        Screens.waitFor(() -> server.collection("ad_logs").size() == 1, 5000);
        assertEquals(List.of("show"), adLogs(server));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("3", ((TextView) withAd.findViewById(R.id.time)).getText().toString());
        assertTrue(!withAd.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertTrue(withAd.isFinishing());
        assertHome(shadowOf(app).getNextStartedActivity());

        SplashActivity clicked = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.tap(clicked.findViewById(R.id.bg_img));
        ShadowLooper.idleMainLooper();
        assertTrue(clicked.isFinishing());
        // the started activities are one queue, newest first
        assertEquals("rcat://GoodsDetail?product_id=3", shadowOf(clicked).getNextStartedActivity().getStringExtra(ROUTE_URI));
        assertHome(shadowOf(app).getNextStartedActivity());
        // the last launch showed the ad too; the two reports may arrive in either order
        Screens.waitFor(() -> server.collection("ad_logs").size() == 3, 5000);
        List<String> types = adLogs(server);
        Collections.sort(types);
        assertEquals(List.of("click", "show", "show"), types);
    }

    /** The types of the ad reports the server got, each checked to name the splash ad. */
    private static List<String> adLogs(ApiServer server) {
        List<String> types = new ArrayList<>();
        for (Object o : server.collection("ad_logs")) {
            JSONObject log = (JSONObject) o;
            assertEquals("start_up_splash", log.getString("position_key"));
            assertEquals("7", log.getString("ad_id"));
            types.add(log.getString("type"));
        }
        return types;
    }

    private static void assertHome(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rcat://MainActivity?index=0", intent.getStringExtra(ROUTE_URI));
    }
}
