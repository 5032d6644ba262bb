/*
 * Tests that a circle join is kept by the API. The circle detail route is opened three times for
 * signed-in user 101, and each time the test checks the join button's selected state and the
 * member count. The seeded circle starts with four members, so the count must go to five after the
 * join and back to four after leaving.
 */
package com.syvoza.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
            + "\"circles\":[{\"circle_id\":\"901\",\"circle_name\":\"Eyelids\",\"icon\":\"\",\"brie_introduction\":\"Recovery notes\","
            + "\"content_count\":0,\"user_count\":4,\"circle_type\":1}]}";

    /**
     * Each call starts a new detail screen through the route and takes the activity it started;
     * waiting for the intro text shows that the detail response has been applied.
     */
    private static Activity open() {
        RCRouter.start("rcat://CircleDetail?circle_id=901&circleName=Eyelids");
        Activity activity = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(activity).contains("圈子简介: Recovery notes"), 10000);
        return activity;
    }

    @Test
    public void joiningACircleMarksItJoinedAndTheServerKeepsItUntilItIsLeft() {
        Api.start(DATA);
        Api.signIn("101", "tok101");

        Activity first = open();
        TextView join = first.findViewById(R.id.circle_join_button);
        assertFalse(join.isSelected());
        assertTrue(Screens.texts(first).contains("4名求美者正在讨论"));

        Screens.tap(join);
        // The selected state only changes once the join request answers, so it is polled.
        Screens.waitFor(join::isSelected, 10000);
        assertEquals("已加入", join.getText().toString());

        // Opened again, the circle shows as joined with one more member.
        Activity second = open();
        assertTrue(((TextView) second.findViewById(R.id.circle_join_button)).isSelected());
        assertTrue(Screens.texts(second).contains("5名求美者正在讨论"));

        // Pressed again, the circle is left.
        TextView leave = second.findViewById(R.id.circle_join_button);
        Screens.tap(leave);
        Screens.waitFor(() -> !leave.isSelected(), 10000);
        // A third opening must show four again, so leaving takes back the member that joining
        // added.
        assertTrue(Screens.texts(open()).contains("4名求美者正在讨论"));
    }
}
