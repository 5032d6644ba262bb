/*
 * Tests another user's centre, the fans list, and how centre counts are formatted. Most tests seed
 * a server with users 101 and 102, sign one of them in, and confirm a follow or a like by polling
 * the server's "relations" collection as JSON text. A follow by 101 of 102 is stored with user_id
 * 101 and id 102. The last test inflates the centre layout alone to check
 * UserCenterFunctionTextView's count text.
 */
package com.syvoza.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.tools.RCAppRouter;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {

    @Test
    public void aUserCentreShowsTheUserAndFollowsThem() {
        ApiServer server = Api.start(DATA);
        Activity centre = openCentreOf102();
        assertTrue(Screens.texts(centre).contains("关注TA"));

        Screens.tap(centre.findViewById(R.id.tv_flow));

        // Polls for the new relation to reach the server first, then waits for the button to
        // change to 已关注.
        Screens.waitFor(() -> server.collection("relations").toString().contains("\"id\":\"102\""), 5000);
        assertTrue(server.collection("relations").toString().contains("\"user_id\":\"101\""));
        Screens.waitFor(() -> Screens.texts(centre).contains("已关注"), 5000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAnswersTabShowsEachAnswersQuestionAndLikesIt() {
        // Puts ANSWERS right after the empty relations array, so the seed stays one valid JSON
        // object.
        ApiServer server = Api.start(DATA.replace("\"relations\":[]", "\"relations\":[]," + ANSWERS));
        Activity centre = openCentreOf102();

        // Title view 1 is the answers tab.
        Screens.tap(((SlidingTabLayout) centre.findViewById(R.id.tab_layout)).getTitleView(1));
        // the pager slides the page in as the screen draws its frames (Robolectric draws none)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Advances the pager's scroller by hand, since no frames drive it.
        centre.findViewById(R.id.viewpager).computeScroll();
        Screens.waitFor(() -> Screens.itemWith(centre.getWindow().getDecorView(), "双眼皮修复要等多久？") != null, 5000);

        // The like is tapped on tv_praise_count inside the row that shows the question's title.
        Screens.tap(Screens.itemWith(centre.getWindow().getDecorView(), "双眼皮修复要等多久？").findViewById(R.id.tv_praise_count));
        // The stored relation's id is the answer's id, 851.
        Screens.waitFor(() -> server.collection("relations").toString().contains("\"id\":\"851\""), 5000);
    }

    /** Logs user 101 in and opens user 102's centre, once it shows the user. */
    private static Activity openCentreOf102() {
        // The tests that use this helper start from the unchanged token map, where tok101 belongs
        // to 101.
        Api.signIn("101", "tok101");
        RCRouter.startOtherCenter(RuntimeEnvironment.getApplication(), "102");
        Activity centre = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(centre).contains("阿梨"), 5000);
        return centre;
    }

    @Test
    public void aFansListShowsTheFansAndFollowsOneBack() {
        // Swaps the token so that 102 can sign in, and seeds 101 following 102, which makes 小鹿 a
        // fan of 102.
        ApiServer server = Api.start(DATA.replace("\"tok101\":\"101\"", "\"tok102\":\"102\"")
                .replace("\"relations\":[]", "\"relations\":[{\"kind\":\"focus\",\"user_id\":\"101\",\"id\":\"102\"}]"));
        Api.signIn("102", "tok102");

        // Opened the way the app's router opens it, from a screen of the app.
        Activity centre = Robolectric.buildActivity(OtherUserInfoActivity.class).get();
        RCAppRouter.toUserFansListActivity(centre, "102");
        Activity fans = Screens.next(centre);
        Screens.waitFor(() -> Screens.texts(fans).contains("小鹿"), 5000);

        Screens.tap(Screens.itemWith(fans.getWindow().getDecorView(), "小鹿").findViewById(R.id.tv_attention));
        // The follow back is stored as a relation whose user_id is 102.
        Screens.waitFor(() -> server.collection("relations").toString().contains("\"user_id\":\"102\""), 5000);
    }

    @Test
    public void centreCountsShowNoneForZeroAndTensOfThousandsInW() {
        // Inflates the centre layout with AppTheme, outside any activity, so only the count view
        // is tested.
        android.content.Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        UserCenterFunctionTextView fans = (UserCenterFunctionTextView) android.view.LayoutInflater.from(context)
                .inflate(R.layout.rc_app_other_fragment, null).findViewById(R.id.tv_user_fans);
        // A count never set shows 暂无.
        assertEquals("暂无\n粉丝", fans.getText().toString());
        fans.setCount(9999);
        assertEquals("9999\n粉丝", fans.getText().toString());
        // 29999 becomes "2w", not "3w": tens of thousands are cut down, not rounded, while 9999 is
        // still shown in full.
        fans.setCount(29999);
        assertEquals("2w\n粉丝", fans.getText().toString());
    }

    /**
     * Seeds question 803 and answer 851, written by user 102 with no stars yet.
     */
    private static final String ANSWERS = "\"contents\":[{\"content_id\":\"803\",\"content_type\":\"question\","
            + "\"content\":{\"question_title\":\"双眼皮修复要等多久？\"}}],"
            + "\"answers\":[{\"answer_id\":\"851\",\"question_id\":\"803\",\"user_id\":\"102\",\"user\":{\"user_id\":\"102\","
            + "\"user_name\":\"阿梨\"},\"answer_content_brief\":\"半年以后再修复。\",\"star_count\":0}]";
    private static final String DATA = "{\"tokens\":{\"tok101\":\"101\"},"
            + "\"users\":[{\"user_id\":\"101\",\"user_name\":\"小鹿\",\"user_type\":\"user\"},"
            + "{\"user_id\":\"102\",\"user_name\":\"阿梨\",\"user_type\":\"user\",\"signature\":\"爱美\"}],\"relations\":[]}";
}
