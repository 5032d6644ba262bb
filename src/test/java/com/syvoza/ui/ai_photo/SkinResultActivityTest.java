package com.syvoza.ui.ai_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SkinResultActivityTest {

    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},\"skin_reports\":[]}";

    /** The camera is a device: a photo saved where CameraSkinActivity saves its shots stands in for it. */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 190, 170));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void withoutAPhotoTheResultScreenClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinResultActivity.class);
        Activity result = Robolectric.buildActivity(SkinResultActivity.class, intent).create().get();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aPhotoIsUploadedAndTheFinishedReportOpensTheHistory() throws Exception {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");
        // The report screen is only let through with the camera and storage granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinResultActivity.class);
        intent.putExtra("photoPath", photo());
        intent.putExtra("lens", false);
        Activity result = Robolectric.buildActivity(SkinResultActivity.class, intent).setup().get();
        Screens.waitFor(() -> server.collection("skin_reports").size() == 1, 10000);
        assertEquals("back", server.collection("skin_reports").getJSONObject(0).getString("device_position"));

        // The analysis of the photo's pixels finishes the report: the polling screen moves on to the history.
        Screens.waitFor(result::isFinishing, 10000);
        Activity[] next = new Activity[1];
        Screens.waitFor(() -> (next[0] = Screens.next(result)) != null, 5000);
        Activity history = next[0];
        assertEquals(SkinHistoryActivity.class, history.getClass());
        // The history holds the finished report, so it is shown rather than sending the user back to the camera.
        Screens.waitFor(() -> history.findViewById(R.id.group_1).getVisibility() == View.VISIBLE, 10000);
        assertFalse(history.isFinishing());
    }
}
