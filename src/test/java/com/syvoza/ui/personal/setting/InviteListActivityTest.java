/*
 * Checks that the invite count on the invite-friends screen counts only the signed-in user's
 * invitees, and that tapping the count opens a list of just those friends.
 */
package com.syvoza.ui.personal.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class InviteListActivityTest {

    /**
     * Two invites: user 101 invited Mo (102), and user 102 invited Ke (103). Signed in as 101, the
     * count should be 1 and the list should hold Mo but not Ke.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},{\"user_id\":\"102\",\"user_name\":\"Mo\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},"
            + "\"invites\":[{\"invite_id\":\"1\",\"inviter_id\":\"101\",\"invite_user\":{\"user_id\":\"102\",\"user_name\":\"Mo\",\"user_area\":\"上海\"}},"
            + "{\"invite_id\":\"2\",\"inviter_id\":\"102\",\"invite_user\":{\"user_id\":\"103\",\"user_name\":\"Ke\"}}]}";

    @Test
    public void theInviteCountOpensTheFriendsIInvited() {
        Api.start(DATA);
        Api.signIn("101", "tok101");
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // The count arrives from the server after setup, so the test waits for the label text.
        Screens.waitFor(() -> Screens.texts(invite).contains("已邀请好友：1个"), 5000);
        Screens.tap(invite.findViewById(R.id.rl_invite_count));
        Activity list = Screens.next(invite);
        assertEquals(InviteListActivity.class, list.getClass());
        Screens.waitFor(() -> Screens.texts(list).contains("Mo"), 5000);
        // Ke was invited by user 102, so the list must not show that name.
        assertEquals(false, Screens.texts(list).contains("Ke"));
    }
}
