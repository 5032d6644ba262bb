/*
 * Checks that setBackgroundAlpha writes to the view's background drawable and keeps the value
 * within the drawable alpha range of 0 to 255.
 */
package com.syvoza.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductConversionImageViewTest {

    @Test
    public void theBackgroundAlphaIsSetOnTheViewsBackgroundAndCappedAt255() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductConversionImageView view = new ProductConversionImageView(activity);
        view.setBackgroundAlpha(100);
        assertEquals(100, view.getBackground().getAlpha());
        // 300 is above the 255 maximum, so the stored alpha is expected to be capped at 255.
        view.setBackgroundAlpha(300);
        assertEquals(255, view.getBackground().getAlpha());
    }
}
