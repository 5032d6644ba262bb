/*
 * Checks that DrawbackOrder's first tab shows only orders being refunded. User 101 has one
 * wait_pay order and one refunding order, and the screen must show the refunding order's product
 * name and never the unpaid one's.
 */
package com.syvoza.ui.personal.order;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawbackOrderTest {

    /** The refund screen's first tab lists the orders being refunded, not the user's other orders. */
    @Test
    public void theRefundingTabListsOnlyOrdersBeingRefunded() {
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},\"orders\":["
                + order("9", "wait_pay", "Unpaid care") + "," + order("10", "refunding", "Refunded care") + "]}");
        Api.signIn("101", "tok101");

        Activity refunds = Robolectric.buildActivity(DrawbackOrder.class).setup().get();
        // Waits for the list to load before asserting the absence, since an empty screen would
        // otherwise pass.
        Screens.waitFor(() -> Screens.texts(refunds).contains("Refunded care"), 10000);
        assertFalse(Screens.texts(refunds).contains("Unpaid care"));
    }

    /**
     * Builds an order for user 101 with the given id, status and product name. Its group id is G
     * followed by the id, and its snapshot holds a ym package with a deposit of 100 and a selling
     * price of 1000.
     */
    private static String order(String id, String status, String name) {
        return "{\"order_id\":\"" + id + "\",\"group_id\":\"G" + id + "\",\"user_id\":\"101\",\"order_status\":\"" + status + "\","
                + "\"trading_snapshot\":{\"product_package\":{\"deposit_price\":100,\"selling_price\":1000,\"score\":\"0\","
                + "\"product\":{\"product_name\":\"" + name + "\",\"product_type\":\"ym\"}}}}";
    }
}
