package com.syvoza.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The cat-coin page: the user's balance and the coin records from the stand-in. (The native daily sign-in view
 * SignHeaderView, which would add coins, is created nowhere: the sign page shows SignHeaderView_2, a web page.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyCatCoinActivityTest {

    /** The balance shows rounded; the records show income with "+" and spending with "-"; a filter asks the server again. */
    @Test
    public void balanceAndRecordsShowAndTheFilterKeepsOneKind() {
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
                + "\"accounts\":[{\"user_id\":\"101\",\"score_balance\":\"12.6\"}],"
                + "\"score_records\":[{\"user_id\":\"101\",\"order_type\":\"reward\",\"order_remark\":\"每日签到\",\"score\":5,"
                + "\"created_at\":\"2026-03-02 08:00:00\"},"
                + "{\"user_id\":\"101\",\"order_type\":\"consume\",\"order_remark\":\"兑换面膜\",\"score\":30,"
                + "\"created_at\":\"2026-03-01 09:00:00\"},"
                + "{\"user_id\":\"102\",\"order_type\":\"reward\",\"order_remark\":\"别人的签到\",\"score\":5,"
                + "\"created_at\":\"2026-03-03 08:00:00\"}]}");
        Api.signIn("101", "tok101");

        MyCatCoinActivity activity = Robolectric.buildActivity(MyCatCoinActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.tv_cat_coin_num);
        Screens.waitFor(() -> "13".equals(coins.getText().toString())
                && Screens.texts(activity).contains("兑换面膜"), 5000);
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.indexOf("每日签到") < texts.indexOf("兑换面膜"));
        assertTrue(texts.contains("+5"));
        assertTrue(texts.contains("-30"));
        assertFalse(texts.contains("别人的签到"));

        Screens.tap(activity.findViewById(R.id.tv_show_type));
        Screens.tap(Screens.popup().getContentView().findViewById(R.id.v_select_get));
        Screens.waitFor(() -> !Screens.texts(activity).contains("兑换面膜"), 5000);
        assertEquals("奖励", ((TextView) activity.findViewById(R.id.tv_show_type)).getText().toString());
        assertTrue(Screens.texts(activity).contains("每日签到"));
    }
}
