package com.syvoza.component;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarScoreViewTest {

    @Test
    public void aScoreShowsFiveStarsAndItsLabelAndATapRescoresOnlyWithAListener() {
        StarScoreView view = new StarScoreView(RuntimeEnvironment.getApplication());
        view.setScore(3);
        assertEquals(6, view.getChildCount());
        assertEquals("一般", ((TextView) view.getChildAt(5)).getText().toString());

        // Without a listener the stars are display only.
        view.getChildAt(4).performClick();
        assertEquals("一般", ((TextView) view.getChildAt(5)).getText().toString());

        List<Integer> taps = new ArrayList<>();
        view.setOnItemClickListener(taps::add);
        ((ImageView) view.getChildAt(4)).performClick();
        assertEquals(List.of(4), taps);
        assertEquals(6, view.getChildCount());
        assertEquals("满意", ((TextView) view.getChildAt(5)).getText().toString());

        view.getChildAt(0).performClick();
        assertEquals(List.of(4, 0), taps);
        assertEquals("非常差", ((TextView) view.getChildAt(5)).getText().toString());

        // Out of range: no label.
        view.setScore(0);
        assertEquals(6, view.getChildCount());
        assertEquals("", ((TextView) view.getChildAt(5)).getText().toString());
    }
}
