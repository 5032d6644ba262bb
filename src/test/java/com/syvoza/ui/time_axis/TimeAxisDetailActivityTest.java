/*
 * Tests the time-axis screens. Another user's timeline, seeded with five entries for user 102,
 * lists visible entries newest first in chunks and grows when the more row is tapped. An urge is
 * sent once and then refused, checked through dialog text and the server's `time_axis_urges`
 * records. A second test opens the picture preview at the second of two pictures and checks that
 * saving to the album writes that picture's bytes to `MediaStore`. Helpers read the list's
 * adapter, its entry ids and the text of the showing dialog.
 */
package com.syvoza.ui.time_axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.time_axis.adapter.RCTimeAxisListAdapter;
import com.syvoza.ui.time_axis.model.TimeAxisListBean;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.route.RCRouter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

// By name: the router keeps the first test's application, which the first test's route without a context needs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimeAxisDetailActivityTest {

    /**
     * Builds one `time_axis` record for user 102 with 2 stars; `day` is a two-digit day of
     * December. In `DATA`, entry 13 gets `is_hide` 1 and the others 2, and 13 is the entry the
     * first test expects to be left out.
     */
    private static String entry(String id, String day, int hide) {
        return "{\"axis_id\":\"" + id + "\",\"user_id\":\"102\",\"image\":\"\",\"star_count\":2,\"is_hide\":" + hide
                + ",\"created_at\":\"2026-12-" + day + " 10:00:00\"}";
    }

    /**
     * The token maps `tok101` to user 101 for `signIn`. Entries 11 to 15 fall on days 01 to 05, so
     * a higher id is also a later date.
     */
    private static final String DATA = "{\"tokens\":{\"tok101\":\"101\"},"
            + "\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},{\"user_id\":\"102\",\"user_name\":\"Mei\"}],"
            + "\"time_axis\":[" + entry("11", "01", 2) + "," + entry("12", "02", 2) + "," + entry("13", "03", 1) + ","
            + entry("14", "04", 2) + "," + entry("15", "05", 2) + "]}";

    /**
     * Null until the list view exists, which is why the waits check it first.
     */
    private static RCTimeAxisListAdapter rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_time_axis);
        return list == null ? null : (RCTimeAxisListAdapter) list.getAdapter();
    }

    private static List<String> ids(RCTimeAxisListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ids.add(adapter.getData().get(i).getAxis_id());
        }
        return ids;
    }

    /**
     * Returns an empty string when there is no dialog or the latest one is dismissed; otherwise it
     * returns every `TextView`'s text, each followed by '|'.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /**
     * Depth-first collection, so texts appear in view-tree order.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void anotherUsersTimelineShowsInChunksAndIsUrgedOnceADay() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");

        RCRouter.startTimeAxis("102");
        Activity axis = Screens.next(null);
        // The entries load asynchronously, so the test waits until the adapter holds at least one.
        Screens.waitFor(() -> rows(axis) != null && rows(axis).getData().size() > 0, 10000);
        // Newest first, the hidden entry left out, three at a time.
        assertEquals(List.of("15", "14", "12"), ids(rows(axis)));
        assertTrue(Screens.texts(axis).contains("Mei的变美时间轴"));
        // 10 is 5 entries times 2 stars, so the total counts the hidden entry too.
        assertTrue(Screens.texts(axis).contains("共获得：10赞"));

        RecyclerView list = axis.findViewById(R.id.rv_time_axis);
        // Position 2 is the last row of the first chunk; tapping its more view appends the next
        // entry, 11, the only visible one left.
        Screens.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_has_more));
        assertEquals(List.of("15", "14", "12", "11"), ids(rows(axis)));

        Screens.tap(axis.findViewById(R.id.iv_need_update));
        Screens.waitFor(() -> dialogText().contains("已给对方发送催更消息"), 10000);
        // The urge is recorded against the timeline's owner, 102, not the signed-in user.
        assertEquals("102", server.collection("time_axis_urges").getJSONObject(0).getString("to_user_id"));
        // Once dismissed, `dialogText` returns empty until the next dialog shows, so the wait
        // below cannot match the first dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();

        Screens.tap(axis.findViewById(R.id.iv_need_update));
        Screens.waitFor(() -> dialogText().contains("您已在24小时内催过Ta啦～"), 10000);
        // The refused second urge must leave the server with its single record.
        assertEquals(1, server.collection("time_axis_urges").size());
    }

    /** Saving to the album saves the picture on screen, here the second of two. */
    @Test
    public void theShownPictureIsTheOneSavedToTheAlbum() throws Exception {
        ArrayList<RCImagePreviewBean> pictures = new ArrayList<>();
        // Each temporary file contains its own name, so the bytes saved later show which picture
        // was written.
        for (String name : new String[]{"first", "second"}) {
            File file = File.createTempFile(name, ".jpg");
            Files.write(file.toPath(), name.getBytes());
            RCImagePreviewBean picture = new RCImagePreviewBean();
            picture.setPath(file.getPath());
            pictures.add(picture);
        }
        TimeAxisListBean.ListBean entry = new TimeAxisListBean.ListBean();
        entry.setUser_id("102");
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Writes to the image URI with id 1 are captured in `saved`; this is the URI the save is
        // expected to write to.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        // `current` 1 is zero-based, so the preview opens on the second picture.
        Intent intent = new Intent(app, TimeAxisExpendPicturePreviewActivity.class).putParcelableArrayListExtra("data", pictures)
                .putExtra("current", 1).putExtra("ListBean", entry).putExtra("timeAxisId", "11");
        Activity preview = Robolectric.buildActivity(TimeAxisExpendPicturePreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The pager view's first child is the `RecyclerView` that holds its pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) preview.findViewById(R.id.vp)).getChildAt(0);
        // A long click on page 1's image opens the options dialog that contains the save row.
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performLongClick();
        ShadowLooper.idleMainLooper();
        View row = Screens.itemWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到相册");
        Screens.tap(row.findViewById(R.id.tv_item));
        // The save happens asynchronously, so the test waits for bytes to arrive before comparing
        // them.
        Screens.waitFor(() -> saved.size() > 0, 5000);
        assertEquals("second", saved.toString());
    }
}
