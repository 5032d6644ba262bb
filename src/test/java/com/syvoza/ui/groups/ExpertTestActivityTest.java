/*
 * Opens the expert tests screen through its route with no user signed in, and waits until both
 * seeded articles by user 103, who has the expert flag, show their titles. Only after that is the
 * started activity's type checked.
 */
package com.syvoza.ui.groups;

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
public class ExpertTestActivityTest {

    /**
     * The same user object is placed in both contents, so both articles have one author with the
     * expert flag.
     */
    private static final String EXPERT = "{\"user_id\":\"103\",\"user_name\":\"Jie\",\"is_expert\":1}";
    private static final String DATA = "{\"contents\":["
            + "{\"content_id\":\"802\",\"content_type\":\"article\",\"user\":" + EXPERT + ",\"created_at\":\"2026-03-09 08:00:00\","
            + "\"content\":{\"article_title\":\"Choosing fillers\",\"article_content\":\"<p>Check.</p>\",\"images\":[]}},"
            + "{\"content_id\":\"805\",\"content_type\":\"article\",\"user\":" + EXPERT + ",\"created_at\":\"2026-03-08 08:00:00\","
            + "\"content\":{\"article_title\":\"Aftercare basics\",\"article_content\":\"<p>Rest.</p>\",\"images\":[]}}]}";

    /** The expert tests screen asks for its list on opening and lists the experts' articles. */
    @Test
    public void theScreenListsTheExpertsArticlesOnOpening() {
        Api.start(DATA);
        RCRouter.startToExpertTestActivity();
        Activity activity = Screens.next(null);
        // The titles appear only after the list request answers, so they are polled for up to ten
        // seconds.
        Screens.waitFor(() -> Screens.texts(activity).containsAll(List.of("Choosing fillers", "Aftercare basics")), 10000);
        assertTrue(activity instanceof ExpertTestActivity);
    }
}
