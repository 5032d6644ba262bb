/*
 * Opens an activity page through the router and checks it shows the activity's name and only the
 * products tied to it. The served data holds activity 801, with an empty image and an empty
 * classify list, and two products. Only the first product has activity_id 801.
 */
package com.syvoza.ui.activity_native;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityNativeTest {

    @Test
    public void anActivityPageShowsItsNameAndOnlyItsProducts() {
        Api.start(DATA);
        RCRouter.start("rcat://ActivityNative?activity_id=801");
        Activity page = Screens.next(null);
        // The product list arrives from the network, so the test waits for the matching product
        // first. Otherwise the absence check below would pass before anything had loaded.
        Screens.waitFor(() -> Screens.texts(page).contains("水光针"), 5000);
        assertTrue(Screens.texts(page).contains("夏日焕颜节"));
        // Product 502 has no activity_id, so it must not be listed.
        assertFalse(Screens.texts(page).contains("热玛吉"));
    }

    private static final String DATA = "{\"activities\":[{\"activity_id\":\"801\",\"activity_name\":\"夏日焕颜节\",\"theme_color\":\"#FFE4E1\","
            + "\"activity_img\":\"\",\"activity_product_group\":{\"product_group\":{\"product_project_classify\":[]}}}],"
            + "\"products\":[{\"product_id\":\"501\",\"product_name\":\"水光针\",\"activity_id\":\"801\"},"
            + "{\"product_id\":\"502\",\"product_name\":\"热玛吉\"}]}";
}
