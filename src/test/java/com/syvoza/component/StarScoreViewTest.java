/*
 * Checks StarScoreView inside a Robolectric activity. After setScore(3) the view has six children,
 * five stars and a label. The test then taps stars without and with a click listener, and sets an
 * out-of-range score, to see how the label and the reported taps respond.
 */
package com.syvoza.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarScoreViewTest {

    @Test
    public void aScoreShowsFiveStarsAndItsLabelAndATapRescoresOnlyWithAListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StarScoreView view = new StarScoreView(activity);
        activity.setContentView(view);
        view.setScore(3);
        ShadowLooper.idleMainLooper();
        // Indexes 0 to 4 are the stars and index 5 is the label TextView read below.
        assertEquals(6, view.getChildCount());
        assertEquals("一般", ((TextView) view.getChildAt(5)).getText().toString());

        // Without a listener the stars are display only.
        Screens.tap(view.getChildAt(4));
        assertEquals("一般", ((TextView) view.getChildAt(5)).getText().toString());

        List<Integer> taps = new ArrayList<>();
        // Once a listener is set, each tap reports the tapped star's index, so tapping the fifth
        // star adds 4.
        view.setOnItemClickListener(taps::add);
        Screens.tap(view.getChildAt(4));
        assertEquals(List.of(4), taps);
        assertEquals(6, view.getChildCount());
        assertEquals("满意", ((TextView) view.getChildAt(5)).getText().toString());

        // Runs work posted by the previous tap before the next tap.
        ShadowLooper.idleMainLooper();
        Screens.tap(view.getChildAt(0));
        assertEquals(List.of(4, 0), taps);
        assertEquals("非常差", ((TextView) view.getChildAt(5)).getText().toString());

        // Out of range: no label.
        view.setScore(0);
        // The view keeps its six children; only the label text is emptied.
        assertEquals(6, view.getChildCount());
        assertEquals("", ((TextView) view.getChildAt(5)).getText().toString());
    }
}
