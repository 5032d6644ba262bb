/*
 * Tests the release screen for dynamics. The first test passes a cache-dir picture in the route's
 * image_url and waits for its upload, then types text and presses the title's right action. It
 * checks the stored moment's text and that its single image URL is the upload's. The second test
 * starts with no picture, answers the picker's result with a files-dir picture and taps the new
 * thumbnail; the viewer intent's URI must use the app's file provider.
 */
package com.syvoza.ui.home_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.tools.RCPictureSelectHelper;
import com.ym.base.widget.RCTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeDynamicActivityTest {

    /** A logged-in user publishes a dynamic with a picture: the picture is uploaded, then the stand-in holds the moment. */
    @Test
    public void publishedDynamicIsHeldByTheServerWithItsPicture() throws Exception {
        ApiServer server = Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"小鹿\"}],\"tokens\":{\"tok101\":\"101\"}}");
        Api.signIn("101", "tok101");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "eye.jpg");
        // A five-byte file is enough here; the screen only needs a file at this path.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});

        // The raw-URI extra is set by hand, so the activity reads the route and its image_url
        // query as if the router had started it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDynamicActivity.class)
                .putExtra("release_type", RCPictureSelectHelper.SelectType.ALL)
                .putExtra(ARouter.RAW_URI, "rcat://DynamicRelease?image_url=" + picture.getPath());
        HomeDynamicActivity activity = Robolectric.buildActivity(HomeDynamicActivity.class, intent).setup().get();
        // The upload starts during setup, so the test waits for its record before publishing.
        Screens.waitFor(() -> server.collection("uploads").size() == 1, 5000);
        ((EditText) activity.findViewById(R.id.et_content)).setText("拆线第七天");
        Screens.tap(((RCTitleView) activity.findViewById(R.id.title)).getRightTextView());

        Screens.waitFor(() -> server.collection("contents").size() == 1, 5000);
        JSONObject moment = server.collection("contents").getJSONObject(0);
        assertEquals("moment", moment.getString("content_type"));
        assertEquals("拆线第七天", moment.getJSONObject("content").getString("moment_content"));
        JSONArray images = moment.getJSONObject("content").getJSONArray("images");
        assertEquals(1, images.size());
        // The moment must carry the URL the server gave the upload, not the local file path.
        assertEquals(server.collection("uploads").getJSONObject(0).getString("image_url"), images.getJSONObject(0).getString("image_url"));
        assertTrue(activity.isFinishing());
    }

    /** A picked picture tapped on the release screen is handed to a viewer app through the app's file provider. */
    @Test
    public void tappedPickedPictureOpensThroughTheFileProvider() throws Exception {
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"小鹿\"}],\"tokens\":{\"tok101\":\"101\"}}");
        Api.signIn("101", "tok101");
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "eye.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDynamicActivity.class)
                .putExtra("release_type", RCPictureSelectHelper.SelectType.ALL)
                .putExtra(ARouter.RAW_URI, "rcat://DynamicRelease");
        HomeDynamicActivity activity = Robolectric.buildActivity(HomeDynamicActivity.class, intent).setup().get();
        RecyclerView media = activity.findViewById(R.id.v_mime_add_container);
        // Before anything is picked, child 0 is the add slot, and tapping it starts the picker for
        // a result.
        Screens.tap(media.getChildAt(0));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is not run; its request is answered with RESULT_OK and a file URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two children means the picked picture was added next to the add slot, and the picture is
        // at index 0, as the next tap relies on.
        Screens.waitFor(() -> media.getChildCount() == 2, 5000);

        Screens.tap(media.getChildAt(0));
        Uri shown = shadowOf(activity).getNextStartedActivity().getData();
        // Only the scheme and authority are compared; the path part depends on the provider's path
        // mapping.
        assertEquals("content://com.syvoza.fileProviderRcat", shown.getScheme() + "://" + shown.getAuthority());
    }
}
