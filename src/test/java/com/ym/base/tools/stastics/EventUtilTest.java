/*
 * Saves a user, sends click and browse events through EventUtil, and reads the events collection
 * stored on the local server to check each event's fields.
 */
package com.ym.base.tools.stastics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EventUtilTest {

    @Test
    public void eventsReachTheServerWithTheirTrackIdsAndEmptyBrowsesSendNothing() {
        ApiServer server = Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}]}");
        Context context = RuntimeEnvironment.getApplication();
        RCUserInfo user = new RCUserInfo();
        user.setUser_id("101");
        // The saved user's id is what each event reports as user_id.
        RCUserClient.saveUserInfo(user);

        // A click's track id joins the name and the id with '#'.
        EventUtil.sendEvent(context, "buy", "12");
        Screens.waitFor(() -> server.collection("events").size() == 1, 10000);
        JSONObject click = server.collection("events").getJSONObject(0);
        assertEquals("buy#12", click.getString("track_id"));
        assertEquals("click", click.getString("action"));
        assertEquals("rcat_app", click.getString("client"));
        assertEquals("android", click.getString("platform"));
        assertEquals("101", click.getString("user_id"));

        // An empty id list sends nothing, so only two more events arrive, bringing the total to
        // three.
        EventUtil.sendBrowseEvent(context, "goods", Collections.emptyList());
        EventUtil.sendEvent(context, "home");
        EventUtil.sendBrowseEvent(context, "goods", Arrays.asList(3, 5));
        Screens.waitFor(() -> server.collection("events").size() == 3, 10000);
        // A TreeMap orders entries by track id, so the comparison does not depend on arrival
        // order.
        java.util.Map<String, String> actions = new java.util.TreeMap<>();
        for (Object o : server.collection("events").subList(1, 3)) {
            actions.put(((JSONObject) o).getString("track_id"), ((JSONObject) o).getString("action"));
        }
        // One browse event covers both ids as comma-joined name#id pairs, and a click without an
        // id carries just the name.
        assertEquals("{goods#3,goods#5=browse, home=click}", actions.toString());
    }
}
