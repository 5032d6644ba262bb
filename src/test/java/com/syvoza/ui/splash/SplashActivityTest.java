package com.syvoza.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import com.syvoza.R;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsAgreementAndAgreeingShowsPermissionTips() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();

        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(agreement.isShowing());
        assertNotNull(agreement.getContentView().findViewById(R.id.privacy_text));

        Screens.tap(agreement.getContentView().findViewById(R.id.bg_agreement));
        ShadowLooper.idleMainLooper();

        assertTrue(context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("isAgreedProtocol", false));
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertNotNull(tips.getContentView().findViewById(R.id.bg_next));
    }
}
