package com.syvoza.widget.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.ym.base.route.RCRouter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import apiserver.ApiServer;

// A tall screen, so the list lays out every reply.
@Config(qualifiers = "h2000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class CommentReplyActivityTest {

    private static final String LU = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    private static final String JIE = "{\"user_id\":\"103\",\"user_name\":\"Jie\",\"user_type\":\"user\"}";
    private static final String DATA = "{\"users\":[" + LU + "," + JIE + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"comments\":[{\"comment_id\":\"861\",\"comment_type\":\"comment\",\"relation_id\":\"802\",\"relation_type\":\"article\","
            + "\"star_count\":3,\"user\":" + LU + ",\"created_at\":\"2026-03-09 08:00:00\",\"reply\":[],"
            + "\"comment\":{\"comment_id\":\"861\",\"comment_content\":\"Same here.\",\"reply_count\":1,\"user\":" + LU + ",\"images\":[]}}],"
            + "\"replies\":[{\"comment_reply_id\":\"871\",\"comment_id\":\"861\",\"comment_type\":\"reply\",\"star_count\":0,\"user\":" + JIE + ","
            + "\"created_at\":\"2026-03-09 09:00:00\",\"reply\":{\"comment_id\":\"861\",\"reply_content\":\"Nice.\",\"images\":[],\"user\":" + JIE + "}}]}";

    /** Types the text into the input dialog that is showing and sends it; returns the input's hint. */
    private static String send(FragmentActivity activity, String text) {
        ShadowLooper.idleMainLooper();
        CommentInputDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentInputDialog && f.isAdded()) dialog = (CommentInputDialog) f;
        }
        EditText input = dialog.getView().findViewById(R.id.et_input);
        CharSequence hint = input.getHint();
        input.setText(text);
        Screens.tap(dialog.getView().findViewById(R.id.tv_send));
        ShadowLooper.idleMainLooper();
        return hint == null ? "" : hint.toString();
    }

    /** The header's text view with this id (the reply rows reuse some ids). */
    private static String header(Activity activity, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) return ((TextView) root.getChildAt(i)).getText().toString();
        }
        throw new AssertionError("no header view " + id);
    }

    /** The texts of the reply rows, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null) texts.add(content.getText().toString());
        }
        return texts;
    }

    @Test
    public void aCommentLinkShowsTheCommentWithItsRepliesAndTakesAReplyAndAReplyToAReply() {
        ApiServer server = Api.start(DATA);
        RCRouter.startCommentDetail(null, "861");
        FragmentActivity activity = (FragmentActivity) Screens.next(null);
        RecyclerView list = activity.findViewById(R.id.rv_reply);
        Screens.waitFor(() -> rows(list).contains("Nice."), 10000);
        assertEquals("Same here.", header(activity, R.id.tv_content));
        assertEquals("Lu", header(activity, R.id.tv_name));
        assertEquals("3", header(activity, R.id.tv_star));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_loading).getVisibility());

        // Logged out, answering a reply opens the login screen.
        Screens.tap(list.getChildAt(0).findViewById(R.id.iv_comment));
        assertEquals(SelectLoginJPushActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Api.signIn("101", "tok101");

        // A reply to the comment shows on top at once, and stays there once the list reloads from the server.
        Screens.tap(activity.findViewById(R.id.tv_input));
        send(activity, "Me too.");
        assertEquals("Me too.", rows(list).get(0));
        Screens.waitFor(() -> Api.get(server.baseUrl() + "comment/reply?comment_id=861").contains("Me too."), 10000);
        Screens.waitFor(() -> rows(list).equals(List.of("Me too.", "Nice.")), 10000);

        // A reply to Jie's reply is addressed to Jie.
        int jie = rows(list).indexOf("Nice.");
        Screens.tap(list.getChildAt(jie).findViewById(R.id.iv_comment));
        assertEquals("@Jie:", send(activity, "Agreed."));
        // Shown at once, then reloaded from the server (the first reply's reload may still come in between, and the two
        // new replies may share a second, so their order may vary).
        Screens.waitFor(() -> rows(list).size() == 3 && rows(list).contains("回复Jie：Agreed.") && rows(list).contains("Me too."), 10000);
    }

    @Test
    public void aLinkToACommentThatIsGoneTakesTapsOnTheInputAndTheSortWithoutCrashing() {
        Api.start(DATA);
        // Started directly: ARouter keeps the application of the first case (run first, by name).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                .putExtra(ARouter.RAW_URI, "rcat://EvaluateDetail?comment_id=999");
        FragmentActivity activity = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
        // No detail comes, so there is nothing to reply to and no replies to load.
        Screens.tap(activity.findViewById(R.id.tv_input));
        Screens.tap(activity.findViewById(R.id.tv_sort));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_loading).getVisibility());
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentInputDialog));
    }
}
