package com.syvoza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * Starts the app from the manifest's launcher activity against the API stand-in, walks the first
 * start (agreement, permission tips, permissions) to the main screen and taps each of its bottom tabs; for
 * each screen reached it saves a screenshot to target/screens and prints the screen's visible texts. Run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private int shot;

    @Test
    public void start() throws Exception {
        // The device's part: Retrofit hands its answers to the main thread only on Android's VM, which the JVM's
        // name hides here.
        System.setProperty("java.vm.name", "Dalvik");
        ApiServer server = ApiServer.start(new File(System.getProperty("api.data", "../stubs/data/api-data.json")), 0);
        System.setProperty("app.server", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
            ShadowLooper.idleMainLooper();
            show(activity);
            press(activity, R.id.bg_agreement);
            press(activity, R.id.bg_next);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            for (Activity next = Screens.next(activity); next != null; next = Screens.next(next)) {
                activity = next;
                settle();
                show(activity);
            }
            // The main screen's other bottom tabs, tapped in turn as a user does; a tab that opens a screen of its
            // own (publish, or the login that "mine" asks for first) shows that screen too.
            ViewGroup tabs = activity.findViewById(R.id.ll_navigation_group);
            for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
                if (tabs.getChildAt(i).isSelected()) {
                    continue;
                }
                Screens.tap(tabs.getChildAt(i));
                settle();
                show(activity);
                Activity opened = Screens.next(activity);
                if (opened != null) {
                    settle();
                    show(opened);
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen load: the app's answers come from the stand-in on other threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    private void press(Activity activity, int id) throws Exception {
        PopupWindow popup = Screens.popup();
        View button = popup == null ? null : popup.getContentView().findViewById(id);
        if (button != null) {
            button.performClick();
            ShadowLooper.idleMainLooper();
            show(activity);
        }
    }

    private void show(Activity activity) throws Exception {
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        Screens.screenshot(activity, file);
        System.out.println("== " + activity.getClass().getName() + " -> " + file.getPath());
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
