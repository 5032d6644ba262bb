/*
 * Drives MainActivity's shared comment panel against a local ApiServer with a signed-in user. The
 * flows cover posting a comment, replying to one, toggling the sort order, and paging through
 * every comment after a post. Each flow opens the panel through CommentViewHelper for article 802
 * and types into the CommentInputDialog that shows. It then waits until the rendered texts or the
 * server's stored data reflect the change.
 */
package com.syvoza.widget.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.main.MainActivity;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import apiserver.ApiServer;

// A tall screen, so the panel's list lays out every row.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CommentViewTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    /**
     * Holds one comment, 861, on article 802, with 3 stars and no replies. Its stars are what put
     * it first once the panel sorts by stars.
     */
    private static final String DATA = "{\"users\":[" + USER + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"comments\":[{\"comment_id\":\"861\",\"comment_type\":\"comment\",\"relation_id\":\"802\",\"relation_type\":\"article\","
            + "\"star_count\":3,\"user\":" + USER + ",\"created_at\":\"2026-03-09 08:00:00\",\"reply\":[],"
            + "\"comment\":{\"comment_id\":\"861\",\"comment_content\":\"Same here.\",\"reply_count\":0,\"user\":" + USER + ",\"images\":[]}}]}";

    /** Types the text into the input dialog that is showing and sends it. */
    private static void send(MainActivity activity, String text) {
        // Lets the tap that opens the dialog finish adding its fragment before the lookup.
        ShadowLooper.idleMainLooper();
        CommentInputDialog dialog = null;
        // Keeps the last added CommentInputDialog. If none is showing, dialog stays null and
        // getView fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentInputDialog && f.isAdded()) dialog = (CommentInputDialog) f;
        }
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.et_input)).setText(text);
        Screens.tap(view.findViewById(R.id.tv_send));
    }

    /** The row (list item) showing this comment text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Rows without a tv_content view are skipped. The first match wins, and a text with no
            // row fails the test.
            TextView content = child.findViewById(R.id.tv_content);
            if (content != null && text.equals(content.getText().toString())) return child;
        }
        throw new AssertionError("no row " + text);
    }

    private static int rowIndex(RecyclerView list, String text) {
        // Compares positions among laid-out children only. That works here because the tall screen
        // lays out every row.
        return ((ViewGroup) list).indexOfChild(row(list, text));
    }

    @Test
    public void aPostedCommentJoinsThePanelsListAReplyShowsUnderItsCommentAndSortingByStarsReorders() {
        ApiServer server = Api.start(DATA);
        // Signing in before the activity starts means posting needs no login step.
        Api.signIn("101", "tok101");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentView panel = activity.getCommentView();
        RecyclerView list = ((PullToRefreshRecyclerView) panel.findViewById(R.id.recycler_view)).getContentView();

        // As the follow feed does: the shared panel opens for one article.
        new CommentViewHelper(activity, panel).show(CommentView.TYPE_RELATION_TYPE_ARTICLE, "802", 1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.waitFor(() -> Screens.texts(activity).contains("Same here."), 10000);
        assertTrue(Screens.texts(activity).contains("全部1条评论"));

        // A new comment is posted for the article and the list reloads with it on top.
        Screens.tap(panel.findViewById(R.id.tv_input));
        send(activity, "Looks natural.");
        // Waits for both the header count of 2 and the new text, so the reload has finished.
        Screens.waitFor(() -> Screens.texts(activity).containsAll(List.of("全部2条评论", "Looks natural.")), 10000);
        assertTrue(Api.get(server.baseUrl() + "comment?relation_type=article&relation_id=802").contains("Looks natural."));
        // Newest first: the new post sits above the older comment.
        assertTrue(rowIndex(list, "Looks natural.") < rowIndex(list, "Same here."));

        // A reply to the older comment shows under it at once and reaches the server.
        Screens.tap(row(list, "Same here.").findViewById(R.id.iv_comment));
        send(activity, "Thanks!");
        // The reply count line appears under the comment once the reply is added.
        Screens.waitFor(() -> Screens.texts(activity).contains("共1条回复"), 10000);
        View replied = row(list, "Same here.");
        assertEquals(View.VISIBLE, replied.findViewById(R.id.ll_replay).getVisibility());
        // The reply preview reads the author's name, a full-width colon, then the text.
        assertEquals("Lu：Thanks!", ((TextView) replied.findViewById(R.id.tv_reply)).getText().toString());
        // Only the comment that was replied to shows a reply block.
        assertEquals(View.GONE, row(list, "Looks natural.").findViewById(R.id.ll_replay).getVisibility());
        Screens.waitFor(() -> Api.get(server.baseUrl() + "comment/reply?comment_id=861").contains("Thanks!"), 10000);

        // Sorting by stars puts the liked comment first; the label names the order now shown.
        TextView sort = panel.findViewById(R.id.tv_sort);
        Screens.tap(sort);
        // After the first tap the label reads "最热" and the 3-star comment moves up. A second tap
        // switches back to "最新", newest first.
        assertEquals("最热", sort.getText().toString());
        Screens.waitFor(() -> rowIndex(list, "Same here.") < rowIndex(list, "Looks natural."), 10000);
        Screens.tap(sort);
        assertEquals("最新", sort.getText().toString());
        Screens.waitFor(() -> rowIndex(list, "Looks natural.") < rowIndex(list, "Same here."), 10000);
    }

    @Test
    public void afterPostingACommentThePanelStillLoadsEveryPage() {
        // Builds 21 comments with ids 91 to 921 and texts "Note 1" to "Note 21", all with the same
        // stars and time.
        StringBuilder comments = new StringBuilder();
        for (int i = 1; i <= 21; i++) {
            comments.append(i > 1 ? "," : "").append("{\"comment_id\":\"9").append(i).append("\",\"comment_type\":\"comment\",")
                    .append("\"relation_id\":\"802\",\"relation_type\":\"article\",\"star_count\":0,\"user\":").append(USER)
                    .append(",\"created_at\":\"2026-03-09 08:00:00\",\"reply\":[],\"comment\":{\"comment_id\":\"9").append(i)
                    .append("\",\"comment_content\":\"Note ").append(i).append("\",\"reply_count\":0,\"user\":").append(USER)
                    .append(",\"images\":[]}}");
        }
        Api.start("{\"users\":[" + USER + "],\"tokens\":{\"tok101\":\"101\"},\"comments\":[" + comments + "]}");
        Api.signIn("101", "tok101");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentView panel = activity.getCommentView();
        PullToRefreshRecyclerView pull = panel.findViewById(R.id.recycler_view);
        new CommentViewHelper(activity, panel).show(CommentView.TYPE_RELATION_TYPE_ARTICLE, "802", 21);

        // The reader pages to the end of all 21 comments.
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 10, 10000);
        pull.autoLoadMore(false);
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 20, 10000);
        pull.autoLoadMore(false);
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 21, 10000);

        // A new comment reloads the list; paging on from there reaches every comment again.
        Screens.tap(panel.findViewById(R.id.tv_input));
        send(activity, "Looks natural.");
        Screens.waitFor(() -> Screens.texts(activity).contains("全部22条评论"), 10000);
        pull.autoLoadMore(false);
        // Reaching 20 and then 22 shows that paging restarted from the first page after the post's
        // reload, and it still covers every comment, the new one included.
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 20, 10000);
        pull.autoLoadMore(false);
        Screens.waitFor(() -> panel.getAdapter().getData().size() == 22, 10000);
    }
}
