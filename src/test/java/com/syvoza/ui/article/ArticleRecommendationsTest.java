/*
 * Checks that an article's detail screen lists other articles as its recommendations and leaves
 * questions out. The test seeds the stub server with records built by content, opens the article
 * by route, and polls the new activity's texts until a recommended article appears.
 */
package com.syvoza.ui.article;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class ArticleRecommendationsTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";

    /**
     * Builds one content record; type fills content_type and also prefixes the title key, so
     * "article" gives article_title, and day picks the day in created_at.
     */
    private static String content(String id, String type, String title, String day) {
        return "{\"content_id\":\"" + id + "\",\"content_type\":\"" + type + "\",\"user\":" + USER + ",\"content\":{\""
                + type + "_title\":\"" + title + "\",\"images\":[]},\"topic\":[],\"created_at\":\"2026-03-" + day + " 08:00:00\"}";
    }

    /** Under an article, the recommendations are posts; questions, which that list has no view for, are left out. */
    @Test
    public void theRecommendationsListPostsButNoQuestions() {
        Api.start("{\"users\":[" + USER + "],\"contents\":[" + content("802", "article", "Choosing fillers", "09") + ","
                + content("803", "article", "Filler aftercare", "08") + "," + content("804", "question", "Is filler safe?", "10") + "]}");
        RCRouter.start("rcat://ArticleDetail?content_id=802");
        Activity activity = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(activity).contains("Filler aftercare"), 10000);
        // This is checked only after the wait, so a missing question means a loaded list that
        // skipped it, not a list that never rendered.
        assertFalse(Screens.texts(activity).contains("Is filler safe?"));
    }
}
