/*
 * Tests two expert features against one seed with users 101 and 102 and one expert type with tag
 * id 7. The first test marks 102 as an expert by a string replace on the seed, hosts the expert
 * list fragment and toggles a follow through the server. The second tries the application form as
 * each user: 102 is refused and 101 submits. login takes the seeded token by putting tok in front
 * of the id, and openAndPickType brings the form to the point of submitting.
 */
package com.syvoza.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpertAuthActivityTest {

    /**
     * 101 has one fan and no creations and 102 has the reverse; the second test depends on this
     * split, since 102 gets a disabled submit button.
     */
    private static final String DATA = "{\"users\":["
            + "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"userfull\":1,\"fans\":1,\"creation_total\":0,\"experience\":1},"
            + "{\"user_id\":\"102\",\"user_name\":\"Mei\",\"userfull\":1,\"fans\":0,\"creation_total\":1,\"experience\":1}],"
            + "\"tokens\":{\"tok101\":\"101\",\"tok102\":\"102\"},\"expert_types\":[{\"tag_id\":7,\"tag_name\":\"Skin care\"}]}";

    private static void login(String id) {
        Api.signIn(id, "tok" + id);
    }

    /** Opens the screen, waits for the requirements and the types, and picks the one type. */
    private static ExpertAuthActivity openAndPickType() {
        ExpertAuthActivity activity = Robolectric.buildActivity(ExpertAuthActivity.class).setup().get();
        ImageView fans = activity.findViewById(R.id.iv_expert_auth_request_2);
        // The requirement icon's drawable and a non-empty type list together show that both
        // startup requests have answered.
        Screens.waitFor(() -> fans.getDrawable() != null && !activity.getList().isEmpty(), 10000);
        Screens.tap(activity.findViewById(R.id.cv_expert_auth_type));
        RecyclerView types = Screens.popup().getContentView().findViewById(R.id.recycler);
        // The popup's list has one row because the seed has one expert type, tag 7.
        Screens.waitFor(() -> types.getChildCount() == 1, 5000);
        Screens.tap(types.getChildAt(0));
        assertEquals("Skin care", ((TextView) activity.findViewById(R.id.tv_expert_auth_type)).getText().toString());
        return activity;
    }

    @Test
    public void theExpertPageListsOnlyExpertsAndFollowingOneIsToggledThroughTheServer() {
        // The replace puts the expert flag and totals just after Mei's name, so only user 102
        // becomes an expert, and its card shows 12 and 30.
        Api.start(DATA.replace("\"user_name\":\"Mei\",", "\"user_name\":\"Mei\",\"is_expert\":1,\"fans_total\":12,\"star_total\":30,"));
        login("101");
        // The page as the circle tab hosts it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExpertFragment()).commitNow();
        Screens.waitFor(() -> Screens.texts(host).contains("12粉丝·30赞"), 10000);
        assertTrue(Screens.texts(host).contains("Mei"));
        // Lu is missing from the list because user 101 has no expert flag.
        assertFalse(Screens.texts(host).contains("Lu"));

        TextView follow = host.findViewById(R.id.expert_focus_button);
        assertEquals("关注", follow.getText().toString());
        Screens.tap(follow);
        Screens.waitFor(() -> "已关注".equals(follow.getText().toString()), 10000);
        // A second tap must undo the follow and bring the label back to its first text.
        Screens.tap(follow);
        Screens.waitFor(() -> "关注".equals(follow.getText().toString()), 10000);
    }

    @Test
    public void anApplicationNeedsTheRequirementsMetAndThenWaitsForReview() {
        // The server is kept so that the stored user can be read after submitting.
        ApiServer server = Api.start(DATA);

        // Without enough fans the application cannot be sent.
        login("102");
        ExpertAuthActivity refused = openAndPickType();
        assertFalse(refused.findViewById(R.id.mAuthSubmit).isEnabled());

        login("101");
        ExpertAuthActivity activity = openAndPickType();
        assertTrue(activity.findViewById(R.id.mAuthSubmit).isEnabled());
        Screens.tap(activity.findViewById(R.id.mAuthSubmit));
        Screens.waitFor(activity::isFinishing, 10000);

        // Index 0 of the users collection is 101, the first user in the seed; the tag id 7 is read
        // back as a string.
        JSONObject me = server.collection("users").getJSONObject(0);
        assertEquals("7", me.getString("expert_tag_id"));
    }
}
