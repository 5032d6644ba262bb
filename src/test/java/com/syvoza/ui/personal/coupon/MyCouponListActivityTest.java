/*
 * Drives the coupon screens end to end under Robolectric against an ApiServer started from JSON
 * data. One test claims a coupon from the product page's dialog and then finds it on
 * MyCouponListActivity. A second checks that used and expired coupons appear only on the history
 * screen, and a third checks a description that contains a percent sign. Each test starts the
 * server from its own data and signs user 101 in with token tok101 before it builds any activity.
 * The shown helper lays a view tree out at a fixed size before collecting its texts, and
 * findRecycler locates the dialog's filled list.
 */
package com.syvoza.ui.personal.coupon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.product.CouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyCouponListActivityTest {

    /**
     * One deposit-pay coupon, C1, with a 20 discount over a 50 threshold. Other tests make
     * variants of it with string replace, so its id, name and end-time strings must each occur
     * only once in it.
     */
    private static final String COUPON = "{\"coupon_id\":\"C1\",\"coupon_name\":\"Spring 20 off\",\"coupon_type\":\"mj\",\"pay_type\":\"yy\","
            + "\"discount_amount\":20,\"threshold_amount\":50,\"coupon_desc\":\"over 50\",\"stage\":100,"
            + "\"start_time\":\"2026-12-01 00:00:00\",\"end_time\":\"2027-01-31 00:00:00\"}";
    /**
     * Holds one user, the token that maps to that user, and C1, but no relations: user 101 owns no
     * coupon until the first test claims it.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
            + "\"coupons\":[" + COUPON + "]}";

    /**
     * Measures and lays out root at exactly 1080 by 1920 before reading, so list rows are created
     * and bound. Because it is called inside each wait, it also picks up rows that arrived after
     * the previous pass.
     */
    private static List<String> shown(Activity activity, View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return Screens.texts(activity);
    }

    /** Starts the stand-in with this data and logs Lu (101) in. */
    private static ApiServer loggedIn(String data) {
        ApiServer server = Api.start(data);
        Api.signIn("101", "tok101");
        return server;
    }

    @Test
    public void aCouponReceivedOnTheProductIsListedUnderMyCoupons() {
        ApiServer server = loggedIn(DATA);

        // The product page's coupon dialog, with the product's deposit coupon.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog gets C1 as the only coupon in its first list and an empty second list.
        // findRecycler passes over lists with no items, so it lands on C1's row.
        CouponDialog dialog = new CouponDialog(List.of(JSON.parseObject(COUPON, CouponBean.class)), Collections.emptyList());
        dialog.show(host.getSupportFragmentManager(), "coupon");
        // Lets the pending show run so that getDialog returns a dialog with a window.
        ShadowLooper.idleMainLooper();
        View content = dialog.getDialog().getWindow().getDecorView();
        shown(host, content);
        RecyclerView coupons = findRecycler(content);
        Screens.tap(coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_receiver));
        // Claiming is asynchronous: this waits up to 10 seconds for the server to hold exactly one
        // relation, and that relation's id must be C1.
        Screens.waitFor(() -> server.collection("relations").size() == 1, 10000);
        assertEquals("C1", server.collection("relations").getJSONObject(0).getString("id"));

        Activity mine = Robolectric.buildActivity(MyCouponListActivity.class, new Intent()).setup().get();
        View root = mine.getWindow().getDecorView();
        Screens.waitFor(() -> shown(mine, root).contains("Spring 20 off"), 10000);
        // Listed once: on the deposit-coupon tab, not on the balance-coupon tab.
        assertEquals(1, Collections.frequency(shown(mine, root), "Spring 20 off"));
    }

    @Test
    public void usedAndExpiredCouponsAreListedUnderTheHistoryOnly() {
        // Builds three coupons: C1 as it is, C2 renamed Used 30 off, and C3 renamed Old 10 off
        // with its end time moved earlier than its start time.
        String coupons = "[" + COUPON + "," + COUPON.replace("C1", "C2").replace("Spring 20 off", "Used 30 off") + ","
                + COUPON.replace("C1", "C3").replace("Spring 20 off", "Old 10 off").replace("2027-01-31 00:00:00", "2026-01-31") + "]";
        // User 101 owns all three coupons. Only C2's relation carries used true, so C1 is current,
        // C2 is used, and C3 is out only because of its end time.
        loggedIn("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},\"coupons\":" + coupons + ","
                + "\"relations\":[{\"user_id\":\"101\",\"kind\":\"coupon\",\"id\":\"C1\"},"
                + "{\"user_id\":\"101\",\"kind\":\"coupon\",\"id\":\"C2\",\"used\":true},"
                + "{\"user_id\":\"101\",\"kind\":\"coupon\",\"id\":\"C3\"}]}");

        Activity mine = Robolectric.buildActivity(MyCouponListActivity.class, new Intent()).setup().get();
        View root = mine.getWindow().getDecorView();
        Screens.waitFor(() -> shown(mine, root).contains("Spring 20 off"), 10000);
        // Once C1 is shown, neither the used coupon nor the expired one may appear among the
        // current coupons.
        assertEquals(List.of(false, false), List.of(shown(mine, root).contains("Used 30 off"), shown(mine, root).contains("Old 10 off")));

        // The records link starts the history screen, which Screens.next then returns.
        Screens.tap(mine.findViewById(R.id.tv_coupon_records));
        Activity history = Screens.next(mine);
        View all = history.getWindow().getDecorView();
        // The history pager's first page lists the used coupon.
        Screens.waitFor(() -> shown(history, all).contains("Used 30 off"), 10000);
        ((ViewPager) history.findViewById(R.id.vp_coupon_list)).setCurrentItem(1);
        // Page index 1, selected on the line above, holds the expired coupon. The current C1 must
        // appear on neither page.
        Screens.waitFor(() -> shown(history, all).contains("Old 10 off"), 10000);
        assertEquals(false, shown(history, all).contains("Spring 20 off"));
    }

    /** A coupon's description is shown as written, a percent sign included. */
    @Test
    public void aDescriptionWithAPercentSignIsShownAsWritten() {
        // C1's description is replaced by one that contains a percent sign, and the relation gives
        // C1 to user 101 so that it is listed at once.
        loggedIn("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
                + "\"coupons\":[" + COUPON.replace("over 50", "10% off over 50") + "],"
                + "\"relations\":[{\"user_id\":\"101\",\"kind\":\"coupon\",\"id\":\"C1\"}]}");

        Activity mine = Robolectric.buildActivity(MyCouponListActivity.class, new Intent()).setup().get();
        View root = mine.getWindow().getDecorView();
        // Passes only if the exact text appears; a description used as a format pattern would
        // throw or lose the percent sign.
        Screens.waitFor(() -> shown(mine, root).contains("10% off over 50"), 10000);
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter has at least one item. Lists
     * with no adapter or no items are passed over, and null is returned when none qualifies.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
