/*
 * Runs the QR scanner screen under Robolectric from camera start to decoded result. `scan` builds
 * the activity and finds its preview `SurfaceView`. It then fires the surface callbacks, takes the
 * camera from `CaptureFragment`'s static field, matches the preview size to a generated frame and
 * delivers that NV21 frame as one preview callback. The test first scans a web link and checks
 * that the web-view screen is started with the link as its `url` parameter. It then destroys that
 * scanner, scans plain non-link text and waits for the rejection toast.
 */
package com.syvoza.ui.richscan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvoza.testing.Screens;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.ym.base.ui.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RichScanActivityTest {

    /**
     * Used as both the camera preview size and the QR matrix size, so each frame pixel maps to
     * exactly one matrix cell.
     */
    private static final int SIZE = 240;

    /**
     * Depth-first search of the view tree that returns the first `SurfaceView` found, or null if
     * there is none; `scan` uses the result without a null check.
     */
    private static SurfaceView preview(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = preview(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the scanner, lets its camera start and shows it one preview frame holding a QR code of text. */
    private static ActivityController<RichScanActivity> scan(String text) throws Exception {
        // `setup()` takes the activity through create, start and resume before the test looks at
        // its window.
        ActivityController<RichScanActivity> controller = Robolectric.buildActivity(RichScanActivity.class, new Intent()).setup();
        Activity scanner = controller.get();
        // Runs the work the activity posted during setup, so the preview view is in the tree
        // before it is searched.
        ShadowLooper.idleMainLooper();
        // Robolectric creates no real surface, so the test calls `surfaceCreated` on every
        // callback registered on the shadow's fake holder itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview(scanner.getWindow().getDecorView()))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read after the surface callbacks have run, so this is the camera the scanner opened.
        Camera camera = ReflectionHelpers.getStaticField(CaptureFragment.class, "camera");
        Camera.Parameters parameters = camera.getParameters();
        // The decoder reads the frame at the camera's preview size, so that size must equal the
        // generated frame's dimensions.
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        // An NV21 frame: the code as luminance (dark modules 0, light 255), then neutral colour.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 layout: a full `SIZE*SIZE` luminance plane followed by half as many interleaved
        // chroma bytes, so 240*240 + 28800 = 86400 bytes.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        // Value 128 leaves the chroma bytes neutral; the luminance bytes are overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major index into the luminance plane; `BitMatrix.get(x, y)` is true for a
                // dark module.
                frame[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to whatever preview callback the scanner registered on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
        return controller;
    }

    @Test
    public void aScannedLinkOpensInTheWebViewAndOtherTextIsRejected() throws Exception {
        // The query string's `&` and `=` check that the link survives being embedded as a route
        // parameter.
        ActivityController<RichScanActivity> first = scan("https://example.com/a?b=1&c=2");
        // A one-element array, because the lambda below can only capture effectively final locals.
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> {
            // Skips the camera permission request the scanner made first.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents with no component are dropped; the first one that names a component
            // is kept.
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null;
        }, 10000);
        assertEquals(BaseWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        // The route URI travels in the `ARouter.RAW_URI` extra; parsing it and reading `url` must
        // give back the exact scanned text.
        assertEquals("https://example.com/a?b=1&c=2", Uri.parse(next[0].getStringExtra(ARouter.RAW_URI)).getQueryParameter("url"));

        // Leaving the scanner releases the camera for the next one.
        first.pause().stop().destroy();
        // Text that is not a link, scanned by a fresh scanner.
        scan("WIFI:S:home;;");
        Screens.waitFor(() -> "不能识别！".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
