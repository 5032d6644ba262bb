/*
 * Checks what `SplashActivity` shows at launch depending on stored preferences. On first launch
 * the agreement popup appears; agreeing stores `isAgreedProtocol` and replaces it with a
 * permission-tips popup. On a later launch where the user never agreed, the agreement still
 * appears, no screen is started and the activity stays open, even though a splash ad is cached.
 * Popups are read as the application shadow's latest `PopupWindow`.
 */
package com.syvoza.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsAgreementAndAgreeingShowsPermissionTips() {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms that the manifest's launcher intent resolves to `SplashActivity`; that same
        // intent then launches it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Runs posted work so the popup shown after setup is on screen before it is read.
        ShadowLooper.idleMainLooper();

        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(agreement.isShowing());
        assertNotNull(agreement.getContentView().findViewById(R.id.privacy_text));

        Screens.tap(agreement.getContentView().findViewById(R.id.bg_agreement));
        ShadowLooper.idleMainLooper();

        // The default of false means a missing key counts as not agreed, so true proves the tap
        // stored it.
        assertTrue(context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("isAgreedProtocol", false));
        // Now the latest popup, different from the agreement and identified by its `bg_next` view.
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertNotNull(tips.getContentView().findViewById(R.id.bg_next));
    }

    /** A later launch of a user who never agreed shows the agreement, not the cached ad and then home. */
    @Test
    public void laterLaunchWithoutAgreementShowsTheAgreementInsteadOfTheCachedAd() {
        // The stand-in serves the same ad, so the launch's own fetch caches it again.
        Api.start("{\"banners\":[{\"position_key\":\"start_up_splash\",\"ad_id\":\"7\",\"detail\":{"
                + "\"image\":\"http://127.0.0.1/a.jpg\",\"target\":\"rcat://GoodsDetail?product_id=3\"}}]}");
        Context context = RuntimeEnvironment.getApplication();
        // `is_first_open_app` set to false marks a later launch, while `isAgreedProtocol` stays
        // unset.
        context.getSharedPreferences("base", Context.MODE_PRIVATE).edit().putBoolean("is_first_open_app", false).commit();
        // A cached splash ad under `banner_splash`, the same one the server returns, so the
        // launch's own fetch cannot change it.
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putString("banner_splash",
                "{\"position_key\":\"start_up_splash\",\"ad_id\":\"7\",\"detail\":{\"image\":\"http://127.0.0.1/a.jpg\","
                        + "\"target\":\"rcat://GoodsDetail?product_id=3\"}}").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs 6 s of time, long enough for an ad countdown to end and for home to start, so the
        // null check below is meaningful.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);

        assertTrue(!splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        assertNotNull(agreement.getContentView().findViewById(R.id.privacy_text));
    }
}
