package com.syvoza.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.main.check_update_app.DownloadAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * The dialogs the main screen opens at start: the app update (position dialog_update_app_version: the newest version
 * in title, its notes in position_value; the app is 1.0.0) and the home ad dialog (position pop_advert), and the
 * home banner's ad report.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    private static final String DATA = "{\"banners\":["
            + "{\"position_key\":\"dialog_update_app_version\",\"title\":\"1.0.0\",\"position_value\":\"修复问题\\\\n更快\"},"
            + "{\"position_key\":\"home_ad\",\"detail\":{\"image\":\"http://127.0.0.1/ad.jpg\",\"target\":\"rcat://MyCatCoin\"}},"
            + "{\"position_key\":\"pop_advert\",\"ad_id\":\"9\",\"detail\":{\"image\":\"http://127.0.0.1/p.jpg?width=600&height=800\","
            + "\"target\":\"rcat://GoodsDetail?product_id=3\"}},"
            + "{\"position_key\":\"home_swiper_2\",\"ad_id\":\"7\",\"detail\":{\"image\":\"http://127.0.0.1/b1.jpg\","
            + "\"target\":\"rcat://GoodsDetail?product_id=4\"}},"
            + "{\"position_key\":\"home_swiper_2\",\"detail\":{\"image\":\"http://127.0.0.1/b2.jpg\",\"target\":\"rcat://MyTask\"}}]}";

    /**
     * Same version: no update dialog, the ad dialog shows. Newer version: the update dialog with its notes, and the
     * ad dialog (a new one) held back. Closed: that version is ignored on the next start, where the ad dialog shows;
     * once clicked it shows no more until its target changes.
     */
    @Test
    public void updateDialogForANewerVersionComesBeforeTheAdDialogWhichStopsOnceClicked() throws Exception {
        ApiServer server = Api.start(DATA);
        SharedPreferences common = RuntimeEnvironment.getApplication().getSharedPreferences("common", Context.MODE_PRIVATE);

        ActivityController<MainActivity> same = start();
        assertNotNull(adDialog(same.get()));
        assertNull(updatePopup());
        Screens.tap(adDialog(same.get()).requireView().findViewById(R.id.iv_close));
        assertNull(adDialog(same.get()));
        same.pause().stop().destroy();

        banner(server, "dialog_update_app_version").put("title", "1.2.0");
        banner(server, "pop_advert").getJSONObject("detail").put("target", "rcat://GoodsDetail?product_id=5");
        ActivityController<MainActivity> newer = start();
        PopupWindow popup = updatePopup();
        assertNotNull(popup);
        assertEquals("发现新版本:v1.2.0", text(popup, R.id.tv_version_title));
        assertEquals("修复问题\n更快", text(popup, R.id.tv_update_desc));
        assertEquals("rcat://GoodsDetail?product_id=5", common.getString("addialogtarget", ""));
        assertNull(adDialog(newer.get()));
        Screens.tap(popup.getContentView().findViewById(R.id.iv_update_app_dialog_close));
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        newer.pause().stop().destroy();

        ActivityController<MainActivity> ignored = start();
        assertNull(updatePopup());
        RCAdDialog ad = adDialog(ignored.get());
        assertNotNull(ad);
        Screens.tap(ad.requireView().findViewById(R.id.iv_img));
        ShadowLooper.idleMainLooper();
        assertNull(adDialog(ignored.get()));
        ignored.pause().stop().destroy();

        ActivityController<MainActivity> clicked = start();
        assertNull(adDialog(clicked.get()));
        clicked.pause().stop().destroy();

        banner(server, "pop_advert").getJSONObject("detail").put("target", "rcat://GoodsDetail?product_id=6");
        assertNotNull(adDialog(start().get()));
    }

    /**
     * The update button: without storage access it opens the store page; with it, the package downloads from the
     * update address and the system installer is asked to open it.
     */
    @Test
    public void updateButtonOpensTheStoreOrDownloadsAndInstallsThePackage() throws Exception {
        // the stand-in serves the new version's package at the update address
        Api.start("{\"files\":{\"apk/app.apk\":\"PK-new-version\"}," + DATA.substring(1).replace("\"1.0.0\"", "\"1.1\""));
        Application app = RuntimeEnvironment.getApplication();
        // What Android does on bindService: the service is created and hands its binder to the caller.
        DownloadAppService service = Robolectric.buildService(DownloadAppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadAppService.class),
                service.onBind(null));

        MainActivity main = start().get();
        PopupWindow popup = updatePopup();
        assertNotNull(popup);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(popup.getContentView().findViewById(R.id.iv_update_press));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.syvoza", store.getDataString());
        assertTrue(popup.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(popup.getContentView().findViewById(R.id.iv_update_press));
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        Intent[] install = new Intent[1];
        Screens.waitFor(() -> (install[0] = shadowOf(main).peekNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 5000);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        assertEquals("PK-new-version", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A click on a home banner slide that is an ad reports the click with its position and id; other slides report nothing. */
    @Test
    public void homeBannerClickReportsTheAd() throws Exception {
        ApiServer server = Api.start(DATA);
        MainActivity main = start().get();
        View banner = main.findViewById(R.id.mBanner);
        Screens.waitFor(() -> banner.getVisibility() == View.VISIBLE && pager(banner).getChildCount() > 1, 5000);
        ViewGroup pages = pager(banner);
        // each slide in turn, as a user swipes to it and taps it
        for (int i = 0; i < ((androidx.viewpager.widget.ViewPager) pages).getAdapter().getCount(); i++) {
            ((androidx.viewpager.widget.ViewPager) pages).setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            Screens.tap(pages);
        }
        Screens.waitFor(() -> server.collection("ad_logs").size() > 0, 5000);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        for (Object o : server.collection("ad_logs")) {
            JSONObject log = (JSONObject) o;
            assertEquals("click", log.getString("type"));
            assertEquals("7", log.getString("ad_id"));
            assertEquals("home_swiper_2", log.getString("position_key"));
            assertEquals("0", log.getString("position_value"));
        }
    }

    /** On a phone set to Persian, whose digits differ, the ad picture still takes the ratio its address gives (600x800). */
    @Test
    public void adDialogPictureKeepsItsRatioOnAPersianPhone() throws Exception {
        Api.start(DATA);
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            RCAdDialog ad = adDialog(start().get());
            assertNotNull(ad);
            View img = ad.requireView().findViewById(R.id.iv_img);
            assertEquals("600:800", ((ConstraintLayout.LayoutParams) img.getLayoutParams()).dimensionRatio);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Starts the main screen and lets its tab pages load (they are made 200 ms after the first resume). */
    private static ActivityController<MainActivity> start() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the update check answers before the pages ask for the home dialogs, as it does on a device
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the home dialog positions come in one answer with the home_ad picture, which then takes clicks
        Screens.waitFor(() -> {
            View ad = controller.get().findViewById(R.id.iv_ad);
            return ad != null && ad.hasOnClickListeners();
        }, 5000);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static PopupWindow updatePopup() {
        PopupWindow popup = Screens.popup();
        return popup != null && popup.getContentView().findViewById(R.id.tv_version_title) != null ? popup : null;
    }

    private static RCAdDialog adDialog(MainActivity main) {
        return find(main.getSupportFragmentManager());
    }

    private static RCAdDialog find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof RCAdDialog && f.isAdded() && ((RCAdDialog) f).getDialog() != null
                    && ((RCAdDialog) f).getDialog().isShowing()) {
                return (RCAdDialog) f;
            }
            if (f.isAdded()) {
                RCAdDialog child = find(f.getChildFragmentManager());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static JSONObject banner(ApiServer server, String positionKey) {
        for (Object o : server.collection("banners")) {
            if (positionKey.equals(((JSONObject) o).getString("position_key"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(positionKey);
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private static ViewGroup pager(View banner) {
        return (ViewGroup) ((ViewGroup) banner).getChildAt(0);
    }
}
