/*
 * Checks the circle chooser used when publishing. User 101 follows circles 901 and 902, and the
 * chooser is started from a bare host activity with request code 10006. Tapping the Fillers row
 * must finish the chooser with the select result code and put circle 902's name and id in the
 * result intent.
 */
package com.syvoza.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleSelectOrMyJoinedListActivityTest {

    /** Publishing into a circle: the chooser lists the user's circles and hands the tapped one back to the publish screen. */
    @Test
    public void theTappedCircleGoesBackToThePublishScreen() {
        // The two follow relations of type circle link user 101 to both circles; the test waits
        // for the second one, Fillers.
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},\"circles\":["
                + "{\"circle_id\":\"901\",\"circle_name\":\"Eyelids\",\"icon\":\"\",\"brie_introduction\":\"Recovery notes\",\"circle_type\":1},"
                + "{\"circle_id\":\"902\",\"circle_name\":\"Fillers\",\"icon\":\"\",\"brie_introduction\":\"Fillers talk\",\"circle_type\":1}],"
                + "\"relations\":[{\"user_id\":\"101\",\"kind\":\"follow\",\"type\":\"circle\",\"id\":\"901\"},"
                + "{\"user_id\":\"101\",\"kind\":\"follow\",\"type\":\"circle\",\"id\":\"902\"}]}");
        Api.signIn("101", "tok101");

        Activity publish = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The chooser is started for a result from the host, so its result code and intent can be
        // read back through its shadow.
        RCRouter.startCircleSelectOrMyJoinedListActivity(publish, "选择圈子", false, 10006);
        // The host is passed so the activity it started is taken as the chooser.
        Activity chooser = Screens.next(publish);
        View root = chooser.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.itemWith(root, "Fillers") != null, 10000);
        Screens.tap(Screens.itemWith(root, "Fillers"));

        // The tap alone finishes the chooser, with no confirm step between.
        assertTrue(chooser.isFinishing());
        assertEquals(CircleSelectOrMyJoinedListActivity.RESULT_CODE_SELECT_CIRCLE, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("Fillers", result.getStringExtra(CircleSelectOrMyJoinedListActivity.KEY_SELECT_CIRCLE_NAME));
        assertEquals("902", result.getStringExtra(CircleSelectOrMyJoinedListActivity.KEY_SELECT_CIRCLE_ID));
    }
}
