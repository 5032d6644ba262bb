/*
 * Checks a moment's detail screen end to end: its author, picture counter and counts, the likes
 * and collects the stub server keeps, and the author's centre opened from the avatar. The test
 * signs in, opens the moment with open, and taps the like and collect controls. It then opens the
 * moment again to see both come back selected, and takes the like back. waitForRelations polls the
 * size of the server's relations collection.
 */
package com.syvoza.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.user.OtherUserInfoActivity;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    /**
     * User 102 wrote moment 801, with two pictures, three stars and one collect; token tok101
     * signs in user 101, the viewer.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},{\"user_id\":\"102\",\"user_name\":\"Mei\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},\"contents\":[{\"content_id\":\"801\",\"content_type\":\"moment\","
            + "\"user\":{\"user_id\":\"102\",\"user_name\":\"Mei\"},\"content\":{\"moment_content\":\"Day seven after surgery\","
            + "\"images\":[{\"image_url\":\"http://127.0.0.1/a_750x1000.jpg\",\"thumbnail_url\":\"http://127.0.0.1/a.jpg\"},"
            + "{\"image_url\":\"http://127.0.0.1/b_750x1000.jpg\",\"thumbnail_url\":\"http://127.0.0.1/b.jpg\"}],\"videos\":[]},"
            + "\"star_count\":3,\"collect_count\":1,\"comment_count\":0,\"created_at\":\"2026-03-10 12:00:00\"}]}";

    /**
     * Routes to moment 801 and returns only once its text shows, so callers read a loaded screen.
     */
    private static Activity open() {
        RCRouter.start("rcat://DynamicDetail?content_id=801");
        Activity activity = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(activity).contains("Day seven after surgery"), 10000);
        return activity;
    }

    private static void waitForRelations(ApiServer server, int count) {
        Screens.waitFor(() -> server.collection("relations").size() == count, 10000);
    }

    @Test
    public void aMomentShowsItsTextAndPicturesAndLikesAndCollectsAreKeptByTheServer() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");

        Activity first = open();
        List<String> texts = Screens.texts(first);
        assertTrue(texts.contains("Mei"));
        // 1/2 is the picture counter: the first of the moment's two images.
        assertTrue(texts.contains("1/2"));
        TextView star = first.findViewById(R.id.tv_bottom_star);
        assertFalse(star.isSelected());
        assertEquals("3", star.getText().toString());

        Screens.tap(star);
        // Selection and count are checked right after the tap, with no wait, as 3 becomes 4; only
        // the server's record is waited for.
        assertTrue(star.isSelected());
        assertEquals("4", star.getText().toString());
        Screens.tap(first.findViewById(R.id.tv_bottom_collection));
        assertTrue(first.findViewById(R.id.tv_bottom_collection).isSelected());
        // Two relations, the like and the collect, must be stored before the screen is left.
        waitForRelations(server, 2);

        // Tapping the author opens the author's centre.
        Screens.tap(first.findViewById(R.id.iv_header_avatar));
        Activity centre = Screens.next(first);
        Screens.waitFor(() -> Screens.texts(centre).contains("Mei"), 5000);
        assertEquals(OtherUserInfoActivity.class, centre.getClass());

        // Opened again, the moment comes back liked and collected.
        Activity second = open();
        TextView starAgain = second.findViewById(R.id.tv_bottom_star);
        assertTrue(starAgain.isSelected());
        assertEquals("4", starAgain.getText().toString());
        assertTrue(second.findViewById(R.id.tv_bottom_collection).isSelected());

        // A second tap takes the like back.
        Screens.tap(starAgain);
        // Taking the like back drops the count to 3 and leaves one relation, the collect.
        assertEquals("3", starAgain.getText().toString());
        waitForRelations(server, 1);
    }
}
