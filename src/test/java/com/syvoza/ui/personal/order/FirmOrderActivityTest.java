/*
 * Exercises order confirmation, deposit payment and the order list under Robolectric against an
 * ApiServer started from JSON data. DATA gives user 101 package S1, with 100 to pay now and 900 at
 * the hospital, and an owned deposit coupon C1 worth 20. Some tests add balance coupons to DATA
 * with string replace. openConfirm signs in and opens FirmOrderActivity for S1. The tests then
 * read the bottom price texts, switch coupons through CouponListActivity, confirm the order, and
 * check what the server stored.
 */
package com.syvoza.ui.personal.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.user.RCUserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class FirmOrderActivityTest {

    /**
     * Package S1 splits its 1000 selling price into a 100 deposit and 900 paid later. C1 is a yy
     * coupon that the relation gives to user 101, with a threshold of 50 that the deposit of 100
     * meets.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},"
            + "\"products\":[{\"product_id\":\"7\",\"product_name\":\"Smile care\",\"product_type\":\"ym\",\"packages\":["
            + "{\"package_id\":\"P1\",\"default_package_sale_id\":\"S1\",\"deposit_price\":100,\"to_pay_price\":900,"
            + "\"selling_price\":1000,\"original_price\":1200}]}],"
            + "\"coupons\":[{\"coupon_id\":\"C1\",\"coupon_name\":\"20 off\",\"pay_type\":\"yy\",\"discount_amount\":20,\"threshold_amount\":50}],"
            + "\"relations\":[{\"user_id\":\"101\",\"kind\":\"coupon\",\"type\":\"coupon\",\"id\":\"C1\"}]}";

    /** Logs user 101 in and opens the order confirmation of package S1. */
    private static Activity openConfirm() {
        Api.signIn("101", "tok101");
        Intent intent = new Intent().putExtra("package_sale_id", "S1").putExtra("activity_id", "");
        return Robolectric.buildActivity(FirmOrderActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderIsConfirmedWithItsCouponAndStaysUnpaid() {
        ApiServer server = Api.start(DATA);
        Activity confirm = openConfirm();
        // Prices load asynchronously, so the deposit line stays empty until they arrive.
        Screens.waitFor(() -> text(confirm, R.id.tv_ym_bottom_yy_price).length() > 0, 10000);
        // The deposit coupon is applied on its own: 100 - 20 now, 900 at the hospital.
        assertEquals("预约金：80.0", text(confirm, R.id.tv_ym_bottom_yy_price));
        // The balance is untouched at 900, because C1 applies only to the deposit.
        assertEquals("到院再支付：¥900.0", text(confirm, R.id.tv_ym_bottom_wk_price));

        Screens.tap(confirm.findViewById(R.id.tv_confirm_order));
        Screens.waitFor(confirm::isFinishing, 10000);
        // Confirming stores the order as wait_pay, with C1 recorded under the order's yy_info
        // consumption.
        JSONObject order = server.collection("orders").getJSONObject(0);
        assertEquals("wait_pay", order.getString("order_status"));
        assertEquals("C1", order.getJSONObject("consume").getJSONObject("yy_info").getString("coupon_id"));

        // Confirming opens OrderDepositActivity. It shows the discounted 80 with two decimals and
        // uses the order's group id as the order number.
        Activity pay = Screens.next(confirm);
        assertEquals(OrderDepositActivity.class, pay.getClass());
        Screens.waitFor(() -> text(pay, R.id.tv_pay_money).length() > 0, 10000);
        assertEquals("¥80.00", text(pay, R.id.tv_pay_money));
        assertEquals(order.getString("group_id"), text(pay, R.id.tv_order_num));

        Screens.tap(pay.findViewById(R.id.cl_ali));
        ShadowLooper.idleMainLooper();  // the screen's clicks are debounced until the next frame
        // Paying creates a payment record with channel ali but does not mark the order paid here.
        // The order stays wait_pay, the pay screen stays open and the user stays logged in.
        Screens.tap(pay.findViewById(R.id.tv_confirm));
        Screens.waitFor(() -> !server.collection("payments").isEmpty(), 10000);
        ShadowLooper.idleMainLooper();
        assertEquals("ali", server.collection("payments").getJSONObject(0).getString("recharge_channel"));
        assertEquals("wait_pay", server.collection("orders").getJSONObject(0).getString("order_status"));
        assertFalse(pay.isFinishing());
        assertTrue(RCUserClient.isLogin());
    }

    /**
     * Order 9 is an unpaid ym order with a deposit of 100 and 5 coins, and its deposit used C1,
     * which the relation marks as used. Order 10 is a paid sw order of 30.
     */
    private static final String LIST = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
            + "\"relations\":[{\"user_id\":\"101\",\"kind\":\"coupon\",\"type\":\"coupon\",\"id\":\"C1\",\"used\":true}],"
            + "\"orders\":[{\"order_id\":\"9\",\"group_id\":\"G9\",\"user_id\":\"101\",\"order_status\":\"wait_pay\","
            + "\"consume\":{\"yy_info\":{\"coupon_id\":\"C1\",\"discount_amount\":20}},\"trading_snapshot\":{\"product_package\":"
            + "{\"deposit_price\":100,\"selling_price\":1000,\"score\":\"5\",\"product\":{\"product_name\":\"Smile care\",\"product_type\":\"ym\"}}}},"
            + "{\"order_id\":\"10\",\"group_id\":\"G10\",\"user_id\":\"101\",\"order_status\":\"done_pay\",\"trading_snapshot\":{\"product_package\":"
            + "{\"deposit_price\":0,\"selling_price\":30,\"score\":\"0\",\"product\":{\"product_name\":\"Mask\",\"product_type\":\"sw\"}}}}]}";

    /**
     * Lays the decor out at 1080 by 1920 so that the order list binds its rows before the texts
     * are read.
     */
    private static java.util.List<String> shown(Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return Screens.texts(activity);
    }

    @Test
    public void theOrderListShowsStateAndPriceAndCancelsAnUnpaidOrder() {
        ApiServer server = Api.start(LIST);
        Api.signIn("101", "tok101");

        Activity orders = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().get();
        // Mask belongs to the second order, so once it shows, both rows are bound.
        Screens.waitFor(() -> shown(orders).contains("Mask"), 10000);
        java.util.List<String> texts = shown(orders);
        // Unpaid deposit order: its deposit and coins, cancel or pay; a paid physical order waits for shipping.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("等待付款", "预约金合计：¥100.00+5猫币", "取消订单", "付款")));
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("待发货", "商品金额：¥30.00", "交易快照")));

        // Finds the cancel button of the only unpaid order by its text.
        TextView cancel = findText(orders.getWindow().getDecorView(), "取消订单");
        Screens.tap(cancel);
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The cancel confirmation is an AppCompat dialog whose negative button goes ahead with the
        // cancel, as the stored status checked below shows.
        Screens.tap(dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        Screens.waitFor(() -> "订单取消成功！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);
        // Order 9 is first in the collection and becomes cancel.
        assertEquals("cancel", server.collection("orders").getJSONObject(0).getString("order_status"));
        // The coupon the order used is free again.
        assertFalse(server.collection("relations").getJSONObject(0).containsKey("used"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null
     * if none does.
     */
    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A balance coupon the 900 balance doesn't reach. */
    private static final String BIG_SPENDER = "{\"coupon_id\":\"C2\",\"coupon_name\":\"Big spender\",\"pay_type\":\"wk\","
            + "\"discount_amount\":100,\"threshold_amount\":1000}";

    @Test
    public void onlyUsableCouponsCanBeChosenAndDroppingOneRestoresThePrice() {
        // Puts C2 ahead of C1 in the coupons and adds a relation giving C2 to user 101.
        Api.start(DATA.replace("\"coupons\":[", "\"coupons\":[" + BIG_SPENDER + ",")
                .replace("\"relations\":[", "\"relations\":[{\"user_id\":\"101\",\"kind\":\"coupon\",\"type\":\"coupon\",\"id\":\"C2\"},"));
        Activity confirm = openConfirm();
        Screens.waitFor(() -> text(confirm, R.id.tv_ym_bottom_yy_price).length() > 0, 10000);
        assertEquals("已抵扣¥20.0", text(confirm, R.id.tv_yy_discount_info));
        // The balance coupon needs 1000 and the balance is 900: none usable, and its list doesn't open.
        assertEquals("无可用尾款券", text(confirm, R.id.tv_wk_discount_info));
        // Tapping the balance row when no coupon is usable starts no activity.
        Screens.tap(confirm.findViewById(R.id.rl_wk_info));
        ShadowLooper.idleMainLooper();
        assertEquals(null, org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity());

        // The deposit row opens the coupon chooser, whose result is passed back below with
        // receiveResult.
        Screens.tap(confirm.findViewById(R.id.rl_yy_info));
        ShadowLooper.idleMainLooper();
        Activity coupons = Screens.next(confirm);
        assertEquals(CouponListActivity.class, coupons.getClass());
        Screens.waitFor(() -> shown(coupons).contains("20 off"), 10000);
        android.view.View none = findText(coupons.getWindow().getDecorView(), "不使用预约金券");
        // Climbs to the nearest ancestor that has a click listener, which is the row that actually
        // reacts to a tap.
        while (!none.hasOnClickListeners()) {
            none = (android.view.View) none.getParent();
        }
        Screens.tap(none);
        Screens.waitFor(coupons::isFinishing, 5000);
        // Hands the chooser's result code and intent to the confirmation screen, because
        // Robolectric does not deliver a result when an activity finishes.
        org.robolectric.Shadows.shadowOf(confirm).receiveResult(coupons.getIntent(),
                org.robolectric.Shadows.shadowOf(coupons).getResultCode(), org.robolectric.Shadows.shadowOf(coupons).getResultIntent());
        // Without C1, the deposit returns to the full 100 and the row again reports one usable
        // coupon.
        Screens.waitFor(() -> "预约金：100.0".equals(text(confirm, R.id.tv_ym_bottom_yy_price)), 10000);
        assertEquals("1张可用", text(confirm, R.id.tv_yy_discount_info));
    }

    @Test
    public void changingTheBalanceCouponKeepsTheShownDepositOnTheOrder() {
        // Two balance coupons with no threshold, 40 off and 50 off, placed ahead of C1.
        String wk = "{\"coupon_id\":\"C3\",\"coupon_name\":\"40 off\",\"pay_type\":\"wk\",\"discount_amount\":40},"
                + "{\"coupon_id\":\"C4\",\"coupon_name\":\"50 off\",\"pay_type\":\"wk\",\"discount_amount\":50},";
        String rel = "{\"user_id\":\"101\",\"kind\":\"coupon\",\"type\":\"coupon\",\"id\":\"C3\"},"
                + "{\"user_id\":\"101\",\"kind\":\"coupon\",\"type\":\"coupon\",\"id\":\"C4\"},";
        ApiServer server = Api.start(DATA.replace("\"coupons\":[", "\"coupons\":[" + wk).replace("\"relations\":[", "\"relations\":[" + rel));
        Activity confirm = openConfirm();
        // The screen opens with 860 to pay at the hospital, which is 900 less C3's 40.
        Screens.waitFor(() -> "到院再支付：¥860.0".equals(text(confirm, R.id.tv_ym_bottom_wk_price)), 10000);
        Screens.tap(confirm.findViewById(R.id.rl_wk_info));
        ShadowLooper.idleMainLooper();
        Activity coupons = Screens.next(confirm);
        Screens.waitFor(() -> shown(coupons).contains("50 off"), 10000);
        // Choosing C4 instead brings the balance to 850.
        Screens.tap(Screens.itemWith(coupons.getWindow().getDecorView(), "50 off"));
        Screens.waitFor(coupons::isFinishing, 5000);
        org.robolectric.Shadows.shadowOf(confirm).receiveResult(coupons.getIntent(),
                org.robolectric.Shadows.shadowOf(coupons).getResultCode(), org.robolectric.Shadows.shadowOf(coupons).getResultIntent());
        Screens.waitFor(() -> "到院再支付：¥850.0".equals(text(confirm, R.id.tv_ym_bottom_wk_price)), 10000);
        // Keeps the deposit text as shown after the balance coupon changed.
        String deposit = text(confirm, R.id.tv_ym_bottom_yy_price);

        Screens.tap(confirm.findViewById(R.id.tv_confirm_order));
        Screens.waitFor(confirm::isFinishing, 10000);
        JSONObject order = server.collection("orders").getJSONObject(0);
        // The stored pay_cash, printed as a float, must match the shown deposit, so changing the
        // balance coupon cannot alter the deposit sent with the order.
        assertEquals("预约金：" + order.getFloatValue("pay_cash"), deposit);
    }
}
