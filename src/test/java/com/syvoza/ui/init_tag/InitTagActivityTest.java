/*
 * Drives the interest-tag picker in two ways. A guest skips the first page, picks tags from a
 * served list and submits, and the choice is stored in the init_tag shared preferences under
 * LikeContentBean. A signed-in user opens MyLikeContentActivity, sees the tags already held by the
 * server marked, changes them, and the server's user record takes the new list. Both flows tap
 * rows and then idle the main looper before reading the submit button, because its state and label
 * follow from posted work.
 */
package com.syvoza.ui.init_tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.MyLikeContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InitTagActivityTest {

    /** A guest sees all interest tags; submit needs three chosen, then the choice is kept for the upload after login. */
    @Test
    public void guestChoosesThreeTagsAndTheChoiceIsKept() {
        // The test taps the first, third and fourth of these four tags, so the kept choice must
        // hold those three names and not 玻尿酸.
        Api.start("{\"tags\":[{\"id\":1,\"name\":\"双眼皮\",\"show\":2},{\"id\":2,\"name\":\"玻尿酸\",\"show\":2},"
                + "{\"id\":3,\"name\":\"瘦脸\",\"show\":2},{\"id\":4,\"name\":\"祛斑\",\"show\":2}]}");
        InitTagActivity activity = Robolectric.buildActivity(InitTagActivity.class).setup().get();
        // skip the first page (sex and birthday) to the interest page
        Screens.tap(activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InitTagFragment)
                .findFirst().get().getView().findViewById(R.id.tvJump));
        // the pager slides the page in as the screen draws its frames (Robolectric draws none)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Called by hand after the clock moves on, this lets the pager apply its pending scroll,
        // so the interest page is the current one before its views are read.
        activity.findViewById(R.id.vp_init_tag).computeScroll();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LikeContentFragment).findFirst().get().getView();
        ViewGroup list = page.findViewById(R.id.rvLikeContent);
        TextView submit = page.findViewById(R.id.tvSubmit);
        // Four children means the adapter has bound one row for each served tag, in the served
        // order.
        Screens.waitFor(() -> list.getChildCount() == 4, 5000);

        Screens.tap(list.getChildAt(0));
        Screens.tap(list.getChildAt(2));
        ShadowLooper.idleMainLooper();
        // Two picks are below the required three, so submit stays disabled while its label counts
        // the picks.
        assertFalse(submit.isEnabled());
        assertEquals("已选择2个感兴趣的内容", submit.getText().toString());

        Screens.tap(list.getChildAt(3));
        ShadowLooper.idleMainLooper();
        assertTrue(submit.isEnabled());
        Screens.tap(submit);
        ShadowLooper.idleMainLooper();
        // For a guest, submit closes the screen at once; the choice is only kept locally for the
        // upload after login.
        assertTrue(activity.isFinishing());
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("init_tag", Context.MODE_PRIVATE)
                .getString("LikeContentBean", "");
        // Passing the kept string as the message shows the stored value when the check fails.
        assertTrue(kept, kept.contains("双眼皮") && kept.contains("瘦脸") && kept.contains("祛斑") && !kept.contains("玻尿酸"));
    }

    /** A logged-in user's page marks the tags chosen before; the new choice is saved on the server, then the page closes. */
    @Test
    public void loggedInUserChangesTheInterestsHeldByTheServer() {
        // User 101 already holds interest 2, and token tok101 maps to that user.
        ApiServer server = Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"interests\":[2]}],"
                + "\"tokens\":{\"tok101\":\"101\"},\"tags\":[{\"id\":1,\"name\":\"双眼皮\"},{\"id\":2,\"name\":\"玻尿酸\"},"
                + "{\"id\":3,\"name\":\"瘦脸\"},{\"id\":4,\"name\":\"祛斑\"}]}");
        // Signing in before the activity is built makes the page load the user's interests from
        // the server.
        Api.signIn("101", "tok101");
        MyLikeContentActivity activity = Robolectric.buildActivity(MyLikeContentActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The like-content page is taken as the first fragment of this activity.
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        ViewGroup list = page.findViewById(R.id.rvLikeContent);
        TextView submit = page.findViewById(R.id.tvSubmit);
        Screens.waitFor(() -> list.getChildCount() == 4, 5000);
        // Row order follows the served tags, so row 1 is tag id 2, the one already held.
        assertTrue(list.getChildAt(1).findViewById(R.id.ivChecked).isSelected());
        assertFalse(list.getChildAt(0).findViewById(R.id.ivChecked).isSelected());
        assertEquals("已选择1个感兴趣的内容", submit.getText().toString());

        // The first tap clears tag 2 and the next three select tags 1, 3 and 4, giving [1, 3, 4].
        Screens.tap(list.getChildAt(1));
        Screens.tap(list.getChildAt(0));
        Screens.tap(list.getChildAt(2));
        Screens.tap(list.getChildAt(3));
        ShadowLooper.idleMainLooper();
        Screens.tap(submit);
        // the page closes only once the server has the choice
        Screens.waitFor(activity::isFinishing, 5000);
        // Reading the server's own users collection proves the change was sent, not just shown on
        // screen.
        JSONObject user = server.collection("users").getJSONObject(0);
        assertEquals(List.of(1, 3, 4), user.getJSONArray("interests").toJavaList(Integer.class));
    }
}
