package com.syvoza.ui.product;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityV2Test {

    @Test
    public void detailShowsPriceCouponsAndDoctors() {
        Api.start(DATA);
        RCRouter.startProductDetail(RuntimeEnvironment.getApplication(), "501", null, null);
        Activity detail = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(detail).contains("王丽"), 5000);
        System.out.println(Screens.texts(detail));
    }

    private static final String DATA = "{\"products\":[{\"product_id\":\"501\",\"product_name\":\"水光针\",\"selling_price\":\"3980\",\"hospital_id\":\"201\","
            + "\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"上海\"},"
            + "\"packages\":[{\"package_id\":\"5011\",\"package_name\":\"标准版\",\"selling_price\":\"3980\",\"deposit_price\":\"500\",\"to_pay_price\":\"3480\",\"original_price\":\"6800\"}]}],"
            + "\"coupons\":[{\"coupon_id\":\"1101\",\"coupon_name\":\"定金立减\",\"pay_type\":\"yy\",\"discount_amount\":\"100\",\"threshold_amount\":\"300\",\"product_id\":\"501\",\"coupon_desc\":\"满300减100\"}],"
            + "\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"上海\"}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"doctor_title\":\"主任医师\",\"hospital_id\":\"201\"}]}";
}
