/*
 * Checks how the product model manager classifies a product's flash-sale state from its notice,
 * start and end times. Each case builds a product with one package carrying one sale, with times
 * set in hours around the current clock, and compares the returned code. 0 means no flash sale,
 * 0x1 means announced but not started, and 0x11 means under way.
 */
package com.syvoza.ui.product;

import static org.junit.Assert.assertEquals;

import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProductModelManagerTest {

    @Test
    public void flashSaleStateFollowsTheNoticeStartAndEndTimes() {
        long now = System.currentTimeMillis(), hour = 3600_000L;
        // The manager is taken from its static get and reused for every case.
        ProductModelManager manager = ProductModelManager.get();
        // no times: not a flash sale
        assertEquals(0, manager.getFlashSaleProductStatus(product(null, null, null)));
        // announced, not started: counting down to the start
        assertEquals(0x1, manager.getFlashSaleProductStatus(product(now - hour, now + hour, now + 2 * hour)));
        // started: under way, counting down to the end
        assertEquals(0x11, manager.getFlashSaleProductStatus(product(now - 2 * hour, now - hour, now + hour)));
        // not yet announced, and over
        assertEquals(0, manager.getFlashSaleProductStatus(product(now + hour, now + 2 * hour, now + 3 * hour)));
        // End one hour ago: the sale is over, so the code is 0 again.
        assertEquals(0, manager.getFlashSaleProductStatus(product(now - 3 * hour, now - 2 * hour, now - hour)));
    }

    /**
     * A product whose one package holds one sale; a null time leaves that field null, as in the
     * first case.
     */
    private static ProductBean product(Long notice, Long start, Long end) {
        SaleBean sale = new SaleBean();
        sale.setNotice_time(time(notice));
        sale.setStart_time(time(start));
        sale.setEnd_time(time(end));
        PackageBean pack = new PackageBean();
        pack.setSale(sale);
        ProductBean product = new ProductBean();
        product.setPackages(Collections.singletonList(pack));
        return product;
    }

    private static String time(Long millis) {
        // Times are written in the default time zone, so they compare against the current clock in
        // the same zone.
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
