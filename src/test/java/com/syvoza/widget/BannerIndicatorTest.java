/*
 * Checks that BannerIndicator remeasures when its dot count changes after a first layout. It lays
 * the view out once, records that width, sets a count of three and lays out again.
 */
package com.syvoza.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.syvoza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerIndicatorTest {

    @Test
    public void aCountSetAfterLayoutWidensTheIndicatorToAllItsDots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        BannerIndicator indicator = new BannerIndicator(activity);
        root.addView(indicator);
        activity.setContentView(root);
        // Runs the queued layout pass, so getWidth returns a measured width rather than 0.
        ShadowLooper.idleMainLooper();
        int oneDot = indicator.getWidth();

        indicator.setCount(3);
        ShadowLooper.idleMainLooper();

        // Each further dot adds its diameter and one gap.
        int gap = activity.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        // The first width serves as one dot's diameter. For example, a 12px dot and an 8px gap
        // give 3*12 + 2*8 = 52.
        assertEquals(3 * oneDot + 2 * gap, indicator.getWidth());
    }
}
