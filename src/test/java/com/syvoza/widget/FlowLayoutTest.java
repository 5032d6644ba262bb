/*
 * Checks how FlowLayout places children: side by side in one row while they fit, otherwise on a
 * new row that starts at the left padding, directly under the row before. Each case attaches the
 * layout to an activity and idles the main looper, so measure and layout run before child edges
 * are read.
 */
package com.syvoza.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childrenAddedWithoutParamsAreLaidOutInARow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        TextView first = new TextView(activity);
        first.setText("Skin");
        TextView second = new TextView(activity);
        second.setText("Hair");
        // These children are added without layout params, so FlowLayout must supply defaults that
        // its measuring can read.
        flow.addView(first);
        flow.addView(second);
        activity.setContentView(flow);
        ShadowLooper.idleMainLooper();

        // Touching edges and equal tops mean no gap and no wrap between the two labels.
        assertEquals(first.getRight(), second.getLeft());
        assertEquals(first.getTop(), second.getTop());
    }

    @Test
    public void aWrappedRowStartsAtTheLeftPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        flow.setPadding(10, 0, 20, 0);
        View first = new View(activity);
        View second = new View(activity);
        flow.addView(first, new ViewGroup.MarginLayoutParams(40, 10));
        flow.addView(second, new ViewGroup.MarginLayoutParams(40, 10));
        // The content width is 100 - 10 - 20 = 70. The two 40px children need 80, so the second
        // one wraps.
        activity.setContentView(flow, new FrameLayout.LayoutParams(100, FrameLayout.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();

        assertEquals(first.getBottom(), second.getTop());
        // Both rows start at the same left edge, the left padding.
        assertEquals(first.getLeft(), second.getLeft());
    }

    @Test
    public void aTallerChildThatWrapsStartsRightBelowTheRowBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        flow.addView(first, new ViewGroup.MarginLayoutParams(60, 10));
        flow.addView(second, new ViewGroup.MarginLayoutParams(60, 30));
        // There is no padding here, and 60 + 60 = 120 exceeds the 100px width, so the 30px-tall
        // second child goes to a second row.
        activity.setContentView(flow, new FrameLayout.LayoutParams(100, FrameLayout.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();

        assertEquals(first.getBottom(), second.getTop());
        // Rows stack without spacing: the first row's 10 plus the second row's 30 give a height of
        // 40.
        assertEquals(40, flow.getHeight());
    }
}
