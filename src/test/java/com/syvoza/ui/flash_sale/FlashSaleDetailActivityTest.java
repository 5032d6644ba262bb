/*
 * Checks the flash-sale screen. The current session must show its own product group, the next
 * session must show its own, and booking a sale that has not opened marks it waiting and logs it
 * on the server. DATA builds one activity with three sessions via session and two products via
 * product. The test taps the next session's header, then finds the unopened sale's row and taps
 * its status button.
 */
package com.syvoza.ui.flash_sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for the session list under the header rows
public class FlashSaleDetailActivityTest {

    @Test
    public void eachSessionListsItsGroupAndASaleNotYetOpenCanBeBooked() {
        ApiServer server = Api.start(DATA);
        RCRouter.start("rcat://FlashSaleDetail");
        Activity sale = Screens.next(null);
        // Today's session is shown first: its products, under way.
        Screens.waitFor(() -> Screens.texts(sale).contains("马上抢"), 5000);
        assertTrue(Screens.texts(sale).contains("水光针"));
        // The future session's product must not appear in the first view.
        assertFalse(Screens.texts(sale).contains("热玛吉"));

        Screens.tap(sale.findViewById(R.id.ll_tomorrow_info));
        // The popular list below follows the session too, with its own request: wait for both.
        Screens.waitFor(() -> Screens.texts(sale).contains("抢购提醒") && !Screens.texts(sale).contains("水光针"), 5000);
        assertTrue(Screens.texts(sale).contains("热玛吉"));
        assertFalse(Screens.texts(sale).contains("水光针"));

        // Booking a sale that has not opened yet marks it waiting and tells the server.
        View row = Screens.itemWith(sale.getWindow().getDecorView(), "抢购提醒");
        Screens.tap(row.findViewById(R.id.rl_status_btn));
        assertEquals("等待抢购", ((TextView) row.findViewById(R.id.tv_status_btn)).getText().toString());
        Screens.waitFor(() -> !server.collection("activity_logs").isEmpty(), 5000);
        // The log names sale 9002, the unopened 热玛吉 sale.
        assertEquals("9002", server.collection("activity_logs").getJSONObject(0).getString("package_sale_id"));
    }

    /**
     * A session runs from start to end and names the product group it lists.
     */
    private static String session(String start, String end, String group) {
        return "{\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\",\"template_detail\":{\"product_group_ids\":\"" + group + "\"}}";
    }

    /**
     * A product in one group with one sale, priced 199 down from 399 and open only between start
     * and end; its activity_id matches the activity in DATA.
     */
    private static String product(String id, String name, String group, String saleId, String start, String end) {
        return "{\"product_id\":\"" + id + "\",\"product_name\":\"" + name + "\",\"product_group_id\":\"" + group + "\",\"images\":[{\"thumbnail_url\":\"\"}],"
                + "\"activity_id\":\"A86221567C6D8\",\"is_score\":0,\"package\":{\"sale\":{\"package_sale_id\":\"" + saleId + "\",\"product_id\":\"" + id + "\","
                + "\"selling_price\":\"199\",\"score\":\"0\",\"original_price\":\"399\",\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\"}}}";
    }

    /**
     * Three sessions: a finished one for g1, a running one for g2 holding 水光针 (sale 9001), and a
     * future one for g3 holding 热玛吉 (sale 9002).
     */
    private static final String DATA = "{\"activities\":[{\"activity_id\":\"A86221567C6D8\",\"templates\":[{\"template_id\":\"71\",\"details\":["
            + session("2020-01-01 10:00:00", "2020-01-02 10:00:00", "g1") + ","
            + session("2020-01-02 10:00:00", "2099-01-01 10:00:00", "g2") + ","
            + session("2099-01-01 10:00:00", "2099-01-02 10:00:00", "g3") + "]}]}],"
            + "\"products\":[" + product("501", "水光针", "g2", "9001", "2020-01-02 10:00:00", "2099-01-01 10:00:00") + ","
            + product("502", "热玛吉", "g3", "9002", "2099-01-01 10:00:00", "2099-01-02 10:00:00") + "]}";
}
