/*
 * Signs in as user 101 and opens the message tab through the router. Each notice list is then
 * opened from its entry and its rows read, and read-all is tapped. The served data has four
 * notices for 101, of which only the star is unread, and one unread notice for 102 that must
 * neither be shown nor marked read. The unread dot on each entry is checked against that data, and
 * read-all is checked in the server's own collection.
 */
package com.syvoza.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * The sender of every notice addressed to user 101.
     */
    private static final String MEI = "{\"user_id\":\"102\",\"user_name\":\"Mei\",\"user_type\":\"user\"}";
    /**
     * Message 1 is the only unread notice for 101; message 5 is addressed to 102 and must stay
     * unread.
     */
    private static final String DATA = "{\"tokens\":{\"tok101\":\"101\"},"
            + "\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}," + MEI + "],"
            + "\"messages\":["
            + "{\"message_id\":\"1\",\"type\":\"star\",\"to_user_id\":\"101\",\"is_read\":0,\"user\":" + MEI + ",\"relation_type\":\"moment\","
            + "\"relation_id\":\"801\",\"relation\":{\"content\":\"Day 7 after surgery\"},\"created_at\":\"2026-12-10 14:00:00\"},"
            + "{\"message_id\":\"2\",\"type\":\"comment\",\"to_user_id\":\"101\",\"is_read\":1,\"user\":" + MEI + ",\"relation_type\":\"diary-group\","
            + "\"relation_id\":\"701\",\"comment_type\":\"comment\",\"comment\":{\"comment_content\":\"Looks natural\"},\"created_at\":\"2026-12-10 15:00:00\"},"
            + "{\"message_id\":\"3\",\"type\":\"comment\",\"to_user_id\":\"101\",\"is_read\":1,\"user\":" + MEI + ",\"relation_type\":\"diary-group\","
            + "\"relation_id\":\"701\",\"comment_type\":\"reply\",\"reply\":{\"reply_content\":\"Thanks a lot\"},\"created_at\":\"2026-12-10 16:00:00\"},"
            + "{\"message_id\":\"4\",\"type\":\"collection\",\"to_user_id\":\"101\",\"is_read\":1,\"user\":" + MEI + ",\"relation_type\":\"article\","
            + "\"relation_id\":\"802\",\"relation\":{},\"created_at\":\"2026-12-10 17:00:00\"},"
            + "{\"message_id\":\"5\",\"type\":\"star\",\"to_user_id\":\"102\",\"is_read\":0,\"user\":{\"user_id\":\"101\",\"user_name\":\"Lu\"},"
            + "\"relation_type\":\"moment\",\"relation_id\":\"803\",\"relation\":{\"content\":\"Not for Lu\"},\"created_at\":\"2026-12-10 18:00:00\"}]}";

    /** Opens one of the tab's entries and returns the list it starts, once its rows are in. */
    private static List<String> open(Activity tab, int entry, String expected) {
        Screens.tap(tab.findViewById(entry));
        ShadowLooper.idleMainLooper();
        // The list screen started by the tap.
        Activity list = Screens.next(null);
        // The rows arrive asynchronously, so the texts are read only once the expected one shows.
        Screens.waitFor(() -> shown(list).contains(expected), 10000);
        return shown(list);
    }

    /** The list's texts, laid out tall enough for every row. */
    private static List<String> shown(Activity list) {
        View rows = list.findViewById(R.id.v_recycler);
        // 4000 px of exact height lays out every row without scrolling, so no row is left unbound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return Screens.texts(list);
    }

    @Test
    public void theNoticeListsShowWhatOthersDidAndReadAllMarksThemRead() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");

        RCRouter.start("rcat://MessageList");
        ShadowLooper.idleMainLooper();
        Activity tab = Screens.next(null);
        // Only the praise entry has an unread notice, message 1, so only its dot should appear.
        View praiseDot = tab.findViewById(R.id.itf_msg_praise).findViewById(R.id.tv_read);
        Screens.waitFor(() -> praiseDot.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, tab.findViewById(R.id.itf_msg_comment).findViewById(R.id.tv_read).getVisibility());

        List<String> praise = open(tab, R.id.itf_msg_praise, "赞了你的动态");
        assertTrue(praise.toString(), praise.contains("Mei") && praise.contains("Day 7 after surgery"));
        // Message 5 belongs to another user, so its text must not appear.
        assertFalse(praise.contains("Not for Lu"));
        // Opening the list clears its dot.
        assertEquals(View.GONE, praiseDot.getVisibility());

        List<String> comments = open(tab, R.id.itf_msg_comment, "Looks natural");
        // A comment and a reply on a diary-group relation both show, under the diary wording.
        assertTrue(comments.toString(), comments.contains("Thanks a lot") && comments.contains("评论了你的日记"));

        List<String> collections = open(tab, R.id.itf_msg_collect, "收藏了你的文章");
        // Nothing to quote: an image.
        assertTrue(collections.toString(), collections.contains("【图片】"));

        Screens.tap(tab.findViewById(R.id.tv_read_all));
        // Message 1 is the only unread notice for 101, so its flag turning to 1 means read-all
        // reached the server.
        Screens.waitFor(() -> server.collection("messages").getJSONObject(0).getIntValue("is_read") == 1, 10000);
        for (Object m : server.collection("messages")) {
            JSONObject message = (JSONObject) m;
            // Every notice for 101 must now be read, while message 5, addressed to 102, keeps
            // is_read 0.
            assertEquals(message.toString(), "101".equals(message.getString("to_user_id")) ? 1 : 0, message.getIntValue("is_read"));
        }
    }
}
