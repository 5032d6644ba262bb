/*
 * Opens the mine tab by route for signed-in user 101. It checks the header against the server
 * data: fans, follows, coupons, coin balance, the expert label and the per-type content counts.
 */
package com.syvoza.ui.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.bean.personal.PersonalClassifyBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentV2Test {

    /**
     * 102 and 103 follow 101, 101 follows 102 and holds coupon C1. 101 wrote contents 1 and 2, and
     * 102 wrote content 3.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\"},"
            + "{\"user_id\":\"102\",\"user_name\":\"Mo\"},{\"user_id\":\"103\",\"user_name\":\"Ka\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},"
            + "\"accounts\":[{\"user_id\":\"101\",\"score_balance\":\"12.9\"}],"
            + "\"relations\":[{\"user_id\":\"102\",\"kind\":\"focus\",\"type\":\"user\",\"id\":\"101\"},"
            + "{\"user_id\":\"103\",\"kind\":\"focus\",\"type\":\"user\",\"id\":\"101\"},"
            + "{\"user_id\":\"101\",\"kind\":\"focus\",\"type\":\"user\",\"id\":\"102\"},"
            + "{\"user_id\":\"101\",\"kind\":\"coupon\",\"type\":\"coupon\",\"id\":\"C1\"}],"
            + "\"coupons\":[{\"coupon_id\":\"C1\",\"coupon_name\":\"20 off\",\"pay_type\":\"yy\",\"discount_amount\":20}],"
            + "\"contents\":[{\"content_id\":\"1\",\"content_type\":\"moment\",\"user\":{\"user_id\":\"101\"}},"
            + "{\"content_id\":\"2\",\"content_type\":\"article\",\"user\":{\"user_id\":\"101\"}},"
            + "{\"content_id\":\"3\",\"content_type\":\"article\",\"user\":{\"user_id\":\"102\"}}],"
            + "\"orders\":[{\"order_id\":\"9\",\"group_id\":\"G9\",\"user_id\":\"101\",\"order_status\":\"wait_pay\"}]}";

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has the id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheUsersCounts() {
        Api.start(DATA);
        Api.signIn("101", "tok101");

        RCRouter.start("rcat://TabMine");
        ShadowLooper.idleMainLooper();
        Activity main = Screens.next(null);
        // Advances the main looper clock by 1.5 s so delayed posts from the tab's setup run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The null check comes first because the tab's views may not exist yet. The wait then
        // holds until the counts arrive: 2 fans and 1 coupon.
        Screens.waitFor(() -> main.findViewById(R.id.tvfuns) != null && "粉丝 2".equals(text(main, R.id.tvfuns))
                && "1张".equals(text(main, R.id.tvCouponCount)), 10000);
        assertEquals("Lu", text(main, R.id.tvUserName));
        assertEquals("关注 1", text(main, R.id.tvFollow));
        // The balance 12.9 shows as 12, so only the whole part is kept, not rounded.
        assertEquals("12猫币", text(main, R.id.tvVirtualCurrency));
        // Never applied to be an expert: the label offers it.
        Screens.waitFor(() -> "申请达人认证".equals(text(main, R.id.tv_expert_auth_stating)), 10000);

        // Videos, diaries, posts (moments + articles) and answers, in the row under the name.
        RecyclerView classify = main.findViewById(R.id.rvClassify);
        List<String> counts = new ArrayList<>();
        for (PersonalClassifyBean item : ((PersonalClassifyAdapter) classify.getAdapter()).getData()) {
            counts.add(item.getClassifyCount() + " " + item.getClassifyLabel());
        }
        // Posts count 101's contents 1 and 2; content 3 belongs to 102.
        assertEquals(List.of("0 视频", "0 日记", "2 帖子", "0 问答"), counts);
    }
}
