/*
 * Shows one ListPopu three times with the same two-item list, then checks that it is still showing
 * and that its adapter holds exactly two rows.
 */
package com.syvoza.widget.popu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.syvoza.bean.circle_expert.ExpertAuthTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListPopuTest {

    @Test
    public void showingTheSameListAgainAfterClosingListsEachRowOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Runs the pending main-thread work so the anchor is attached before the popup is anchored
        // to it.
        ShadowLooper.idleMainLooper();
        List<ExpertAuthTypeBean> list = new ArrayList<>();
        for (String name : new String[]{"Skin care", "Hair"}) {
            ExpertAuthTypeBean type = new ExpertAuthTypeBean();
            type.setTag_name(name);
            list.add(type);
        }
        ListPopu<ExpertAuthTypeBean> popu = new ListPopu<>(activity);

        // After these three identical calls, the final call must leave the popup showing and must
        // not have added the rows once per call.
        popu.show(anchor, list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popu.show(anchor, list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popu.show(anchor, list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        assertTrue(popu.isShowing());
        // There is one row for each of the two beans, not four or six.
        assertEquals(2, popu.getAdapter().getData().size());
    }
}
