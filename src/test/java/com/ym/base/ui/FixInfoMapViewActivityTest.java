package com.ym.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FixInfoMapViewActivityTest {

    /** A hospital's address opens the map at its position; tapping the position hands it to a map app, if there is one. */
    @Test
    public void theMapShowsTheHospitalsPositionAndOpensItInAMapApp() {
        Intent intent = FixInfoMapViewActivity.createIntent(RuntimeEnvironment.getApplication(), "徐汇区肇嘉浜路100号", 31.2, 121.44);
        Activity map = Robolectric.buildActivity(FixInfoMapViewActivity.class, intent).setup().get();
        assertTrue(Screens.texts(map).contains("徐汇区肇嘉浜路100号"));
        ArrayList<View> found = new ArrayList<>();
        map.getWindow().getDecorView().findViewsWithText(found, "31.200000, 121.440000", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        View position = found.get(0);

        Screens.tap(position);
        Intent geo = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:31.200000,121.440000?q=31.200000,121.440000", geo.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tap(position);
        assertNull(shadowOf(map).getNextStartedActivity());
        assertEquals("未找到地图应用", ShadowToast.getTextOfLatestToast());
    }
}
