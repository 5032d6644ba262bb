package com.syvoza.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
        flow.addView(first);
        flow.addView(second);
        activity.setContentView(flow);
        ShadowLooper.idleMainLooper();

        assertEquals(first.getRight(), second.getLeft());
        assertEquals(first.getTop(), second.getTop());
    }
}
