/*
 * Checks the product detail screen against a test server. The first test opens a regular product
 * by route and checks its prices, coupons, hospital, doctors and comments. It then taps through to
 * the evaluation list and the hospital map. The second test opens a product whose package has a
 * flash sale under way, with times set around the current clock, and checks the remaining stock
 * and the end countdown. The tall screen qualifier keeps every row of the detail list laid out, so
 * their texts and views can be found.
 */
package com.syvoza.ui.product;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;
import com.ym.base.ui.FixInfoMapViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// A tall screen, so the whole detail list is laid out at once.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class ProductDetailActivityV2Test {

    /**
     * The hospital embedded in each product, with a type, an address and a coordinate; the
     * coordinate backs the map entry the first test taps.
     */
    private static final String HOSPITAL = "{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"上海\","
            + "\"user_address\":\"徐汇区肇嘉浜路100号\",\"user_attributes\":{\"type\":\"民营医院\",\"user_address\":\"徐汇区肇嘉浜路100号\","
            + "\"user_coord\":{\"latitude\":31.2,\"longitude\":121.44}}}";

    /**
     * Two coupons and two doctors, each with one that should not show: coupon 1102 belongs to
     * product 699, and doctor 302 works at hospital 202. Only coupon 1101 and doctor 301 belong to
     * product 601 and its hospital 201.
     */
    private static final String DATA = "{\"products\":[{\"product_id\":\"601\",\"product_name\":\"皮秒祛斑\",\"product_type\":\"ym\","
            + "\"hospital_id\":\"201\",\"place_count\":36,\"images\":[],\"hospital\":" + HOSPITAL + ","
            + "\"packages\":[{\"package_id\":\"6011\",\"default_package_sale_id\":\"8001\",\"package_name\":\"单次\",\"selling_price\":\"1980\","
            + "\"deposit_price\":\"200\",\"to_pay_price\":\"1780\",\"original_price\":\"3600\",\"score\":\"0\",\"package_detail\":{},"
            + "\"doctor\":{\"user_id\":\"301\",\"user_name\":\"王丽\"}}]}],"
            + "\"coupons\":[{\"coupon_id\":\"1101\",\"pay_type\":\"yy\",\"product_id\":\"601\",\"discount_amount\":\"50\",\"threshold_amount\":\"200\"},"
            + "{\"coupon_id\":\"1102\",\"pay_type\":\"yy\",\"product_id\":\"699\",\"discount_amount\":\"30\"}],"
            + "\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"华美医院\"}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"hospital_id\":\"201\",\"user_attributes\":{\"doctor_title\":\"主任医师\"}},"
            + "{\"user_id\":\"302\",\"user_name\":\"陈浩\",\"hospital_id\":\"202\"}],"
            + "\"evaluations\":[{\"evaluation_id\":\"1301\",\"product_id\":\"601\",\"evaluation_content\":\"效果自然\",\"images\":[],\"record\":[{\"record_value\":5}],"
            + "\"user\":{\"user_id\":\"102\",\"user_name\":\"桃子酱\"},\"created_at\":\"2026-03-06 10:00:00\"}]}";

    @Test
    public void aProductDetailShowsItsPriceCouponsHospitalDoctorsAndComments() {
        Api.start(DATA);
        // Routed without a context; Screens.next(null) then picks up the activity the route
        // started.
        RCRouter.start("rcat://GoodsDetail?goods_id=601");
        Activity detail = Screens.next(null);
        // The doctor and the comment arrive from separate requests after setup, so the test waits
        // for both before reading every text once.
        Screens.waitFor(() -> Screens.texts(detail).containsAll(List.of("王丽", "效果自然")), 10000);
        List<String> texts = Screens.texts(detail);
        // price, market price and the bookings; the first package's deposit and balance at the bottom
        assertTrue(texts.containsAll(List.of("皮秒祛斑", "¥1980.00", "门市价：¥3600", "发起预约数:36", "预约金：¥200.00  到院再付：¥1780.00")));
        // the product's own coupon, by the part of the price it applies to, with its threshold and amount
        assertTrue(texts.containsAll(List.of("预约金 | 满200减50", "1个")));
        // Fails if the other product's 30-off coupon shows, or if any text shows "null" from a
        // missing field.
        assertFalse(texts.contains("预约金 | 无门槛减30") || texts.stream().anyMatch(t -> t.contains("null")));
        // the hospital and its doctors only
        assertTrue(texts.containsAll(List.of("华美医院", "资质：民营医院", "地址：徐汇区肇嘉浜路100号", "主任医师")));
        assertFalse(texts.contains("陈浩"));
        assertTrue(texts.contains("桃子酱  ·  2026-03-06 10:00:00"));
        // No row of the list inflated a countdown view, because no package has a sale.
        assertNull(detail.findViewById(R.id.tv_count_down)); // no flash sale, so no countdown in any row
        // the evaluations' more opens their list, the hospital's map entry its map
        Screens.tap(detail.findViewById(R.id.tv)); // the newbie guide's 知道了, as a user dismisses it
        // The 'more' button is found inside the comment header, since other rows may hold views
        // with the same id.
        Screens.tap(detail.findViewById(R.id.comment_head).findViewById(R.id.tv_more));
        assertTrue(Screens.next(detail) instanceof EvaluationActivity);
        // The hospital row's location icon opens the map screen, after the evaluation list was
        // started from the detail.
        Screens.tap(detail.findViewById(R.id.iv_hospital_location));
        assertTrue(Screens.next(detail) instanceof FixInfoMapViewActivity);
    }

    @Test
    public void aFlashSaleUnderWayShowsWhatIsLeftOfItsStock() {
        // Sale times relative to now: announced two hours ago, started one hour ago and ending one
        // hour from now, so the sale is under way while the test runs.
        long now = System.currentTimeMillis(), hour = 3600_000L;
        Api.start("{\"products\":[{\"product_id\":\"602\",\"product_name\":\"热玛吉\",\"product_type\":\"ym\",\"images\":[],"
                + "\"hospital\":" + HOSPITAL + ",\"packages\":[{\"package_id\":\"6021\",\"package_name\":\"全脸\",\"package_detail\":{},"
                + "\"sale\":{\"package_sale_id\":\"8002\",\"selling_price\":\"6800\",\"original_price\":\"12800\",\"deposit_price\":\"500\","
                + "\"to_pay_price\":\"6300\",\"score\":0,\"store\":50,\"sales\":42,\"notice_time\":\"" + time(now - 2 * hour)
                + "\",\"start_time\":\"" + time(now - hour) + "\",\"end_time\":\"" + time(now + hour) + "\"}}]}]}");
        // This test builds the detail screen directly, passing the route URI in the extra that
        // ARouter uses, so it does not route at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivityV2.class);
        intent.putExtra(ARouter.RAW_URI, "rcat://GoodsDetail?goods_id=602");
        Activity detail = Robolectric.buildActivity(ProductDetailActivityV2.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(detail).contains("热玛吉"), 10000);
        // store 50, sold 42
        assertTrue(Screens.texts(detail).containsAll(List.of("仅剩8件", "距离结束还剩余", "¥12800")));
    }

    /**
     * Formats a time as "yyyy-MM-dd HH:mm:ss" in the default time zone, the form the sale's time
     * fields hold.
     */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
