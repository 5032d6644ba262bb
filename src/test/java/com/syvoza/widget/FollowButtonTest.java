/*
 * Drives the follow button on a video list row against a local ApiServer. A tap while logged out
 * must open the login screen and leave the button as it is. A tap after signing in must record the
 * follow on the server and fade the button out. The row is reached by routing to the video list
 * and waiting until its RecyclerView binds a first child.
 */
package com.syvoza.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.json.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FollowButtonTest {

    /**
     * The clip's author is user 103 with is_focus 0, so the row starts with its follow button
     * visible.
     */
    private static final String VIDEO = "{\"vid\":\"v1\",\"video_id\":\"v1\",\"mp4_play_url\":\"http://127.0.0.1/v1.mp4\",\"cover_url\":\"\","
            + "\"relation\":{\"id\":\"c1\",\"content\":\"First clip\",\"star_count\":2,\"comment_count\":0,"
            + "\"created_at\":\"2026-03-10 12:00:00\",\"user\":{\"user_id\":\"103\",\"user_name\":\"Jie\",\"is_focus\":0}}}";
    /**
     * User 101 signs in with token tok101. Following 103 should then list 103 in 101's focus list.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},{\"user_id\":\"103\",\"user_name\":\"Jie\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},\"videos\":[" + VIDEO + "]}";

    @Test
    public void followingTheAuthorReachesTheServerTicksAndHidesTheButtonWhichComesBackAsAPlus() {
        ApiServer server = Api.start(DATA);
        RCRouter.startVideoList(RuntimeEnvironment.getApplication(), "rcat://VideoList?vid=v1", JsonUtil.parse(VIDEO, VideoBean.class));
        Activity activity = Screens.next(null);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        Screens.waitFor(() -> list.getChildCount() > 0, 10000);
        FollowButton button = list.getChildAt(0).findViewById(R.id.btn_follow);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Logged out: the login screen opens and the button stays.
        Screens.tap(button);
        // Lets 1.5 s of posted work and animation run, so any delayed change to the button would
        // already show.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(SelectLoginJPushActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(1f, button.getAlpha(), 0f);

        Api.signIn("101", "tok101");

        // Logged in: the follow reaches the server, the "+" turns into a tick, then the button fades out.
        Screens.tap(button);
        // Polls the server rather than the UI, which proves the follow actually arrived.
        Screens.waitFor(() -> Api.get(server.baseUrl() + "focus/list?user_id=101").contains("\"103\""), 10000);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(0f, button.getAlpha(), 0f);

        // Shown again (a recycled row for someone not followed), it is back to a full "+".
        button.setVisibility(View.VISIBLE);
        assertEquals(1f, button.getAlpha(), 0f);
    }
}
