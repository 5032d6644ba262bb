/*
 * Each test starts the server with two users, their invites, contents and star relations, and
 * signs in as 101. It then reads one total: invites on the invite page, or likes received through
 * the user client.
 */
package com.syvoza.ui.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.setting.InviteFriendsActivity;
import com.ym.base.user.RCUserTotal;
import com.ym.base.user.RCUserClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre's counts, from the server's records: friends invited, likes received. */
@RunWith(RobolectricTestRunner.class)
public class UserTotalsTest {

    /**
     * 101 made invites 1 and 2; content 801 is 101's and is starred by 102 and 103.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},{\"user_id\":\"102\",\"user_name\":\"Mo\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},"
            + "\"invites\":[{\"invite_id\":\"1\",\"inviter_id\":\"101\"},{\"invite_id\":\"2\",\"inviter_id\":\"101\"},{\"invite_id\":\"3\",\"inviter_id\":\"102\"}],"
            + "\"contents\":[{\"content_id\":\"801\",\"content_type\":\"moment\",\"user\":{\"user_id\":\"101\"}},"
            + "{\"content_id\":\"802\",\"content_type\":\"moment\",\"user\":{\"user_id\":\"102\"}}],"
            + "\"relations\":[{\"user_id\":\"102\",\"kind\":\"star\",\"id\":\"801\"},{\"user_id\":\"103\",\"kind\":\"star\",\"id\":\"801\"},{\"user_id\":\"101\",\"kind\":\"star\",\"id\":\"802\"}]}";

    /**
     * Runs before each test, so every test starts its own server and sign-in.
     */
    @Before
    public void login() {
        Api.start(DATA);
        Api.signIn("101", "tok101");
    }

    @Test
    public void theInvitePageCountsTheFriendsIInvited() {
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(invite).contains("已邀请好友：2个"), 5000);
    }

    @Test
    public void likesCountThoseMyPostsReceived() {
        MutableLiveData<RCUserTotal> total = new MutableLiveData<>();
        RCUserClient.asyncUserInfo(total);
        // The LiveData is filled asynchronously; this waits up to 5 s for a value.
        Screens.waitFor(() -> total.getValue() != null, 5000);
        // Two stars on 801; the star 101 gave on 802 must not count.
        assertEquals(2, total.getValue().getUser_statistic().getStar_total());
    }
}
