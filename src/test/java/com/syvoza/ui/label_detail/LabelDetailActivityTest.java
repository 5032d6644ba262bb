/*
 * Opens the topic page for topic 601 through the router and checks that it lists only that topic's
 * moments. A moment of another topic and a question of the same topic are both served and must
 * stay off the page.
 */
package com.syvoza.ui.label_detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelDetailActivityTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    /**
     * Builds one moment JSON by the given user, tagged with a single topic id, with text and no
     * media.
     */
    private static String moment(String id, String topic, String text) {
        return "{\"content_id\":\"" + id + "\",\"content_type\":\"moment\",\"user\":" + USER + ",\"topic\":[{\"topic_id\":\"" + topic
                + "\",\"topic_name\":\"t\"}],\"content\":{\"moment_content\":\"" + text + "\",\"images\":[],\"videos\":[]},"
                + "\"star_count\":1,\"collect_count\":0,\"comment_count\":0,\"created_at\":\"2026-03-10 12:00:00\"}";
    }
    /**
     * Moment 801 belongs to topic 601, and moment 804 to topic 603, which has no topic record.
     */
    private static final String DATA = "{\"users\":[" + USER + "],\"topics\":[{\"topic_id\":\"601\",\"topic_name\":\"Eyelids\","
            + "\"content_count\":1,\"focus_count\":0}],\"contents\":[" + moment("801", "601", "Day seven after surgery") + ","
            + moment("804", "603", "Moisturising every day") + ","
            // A question of the topic: the topic page has no view for questions, they have a tab of their own.
            + "{\"content_id\":\"805\",\"content_type\":\"question\",\"user\":" + USER + ",\"topic\":[{\"topic_id\":\"601\"}],"
            + "\"content\":{\"question_title\":\"Does it hurt?\"},\"created_at\":\"2026-03-11 12:00:00\"}]}";

    @Test
    public void aTopicPageListsTheContentsOfThatTopicOnly() {
        Api.start(DATA);
        RCRouter.start("rcat://LabelDetail?topic_id=601&title=Eyelids");
        Activity activity = Screens.next(null);
        // The feed answers asynchronously, so the checks start only once moment 801's text is
        // shown.
        Screens.waitFor(() -> Screens.texts(activity).contains("Day seven after surgery"), 10000);
        List<String> texts = Screens.texts(activity);
        // The header shows the topic name after a # sign.
        assertTrue(texts.contains("# Eyelids"));
        // The post count matches the topic's content_count of 1.
        assertTrue(texts.contains("1篇帖子"));
        assertFalse(texts.contains("Moisturising every day"));
        assertFalse(texts.contains("Does it hurt?"));
    }
}
