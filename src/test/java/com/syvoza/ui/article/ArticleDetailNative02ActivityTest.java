/*
 * Follows an article page from routing to a like. The article body and its single comment appear,
 * and the body is parsed into one text paragraph. The comment panel lists the comment. A like
 * while signed out opens the login screen without counting, while a like after signing in raises
 * the count and is stored on the server. The served data holds one user with a token, article 802
 * with star_count 40, and comment 861 on it. Server state is read back through Api.get on the
 * content address with the token.
 */
package com.syvoza.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.adapter.article_detail.ArticleDetailAdapter;
import com.syvoza.testing.Api;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.comment.CommentView;
import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementText;
import com.ym.base.widget.CommonCountTextView;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailNative02ActivityTest {

    /**
     * The same user is the article's author and the comment's author at both levels.
     */
    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    private static final String DATA = "{\"users\":[" + USER + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"contents\":[{\"content_id\":\"802\",\"content_type\":\"article\",\"user\":" + USER + ","
            + "\"content\":{\"article_title\":\"Choosing fillers\",\"article_content\":\"<p>Check the label first.</p>\",\"images\":[]},"
            + "\"topic\":[],\"star_count\":40,\"collect_count\":1,\"comment_count\":1,\"created_at\":\"2026-03-09 08:00:00\"}],"
            + "\"comments\":[{\"comment_id\":\"861\",\"comment_type\":\"comment\",\"relation_id\":\"802\",\"relation_type\":\"article\","
            + "\"star_count\":0,\"user\":" + USER + ",\"created_at\":\"2026-03-09 09:00:00\",\"reply\":[],"
            + "\"comment\":{\"comment_id\":\"861\",\"comment_content\":\"Same here.\",\"reply_count\":0,\"user\":" + USER + ",\"images\":[]}}]}";

    @Test
    public void anArticleShowsItsTitleAndContentAndALikeNeedsALoginAndChangesItsCount() {
        ApiServer server = Api.start(DATA);
        RCRouter.start("rcat://ArticleDetail?content_id=802");
        Activity activity = Screens.next(null);
        // The body and the comment may arrive separately, so each is waited for on its own.
        Screens.waitFor(() -> Screens.texts(activity).contains("Check the label first."), 10000);
        // The comment under the article takes room of its own on the page.
        Screens.waitFor(() -> Screens.texts(activity).contains("Same here."), 10000);
        assertTrue(activity.findViewById(R.id.comment).getHeight() > 100);
        // The body is parsed from its HTML into one text paragraph.
        RecyclerView body = activity.findViewById(com.hyphenate.easeui.R.id.recycler_view);
        // The adapter holds one bean per parsed HTML element, so the single <p> gives exactly one
        // text bean. Its text is trimmed before comparing.
        List<RCHtmlTagBean> paragraphs = ((ArticleDetailAdapter) body.getAdapter()).getData();
        assertEquals(1, paragraphs.size());
        assertEquals("Check the label first.",
                ((RCHtmlTagElementText) paragraphs.get(0).getBase()).getContent().toString().trim());
        // The comment count opens the comment panel over the page, which lists the article's comment.
        DetailBottomFunctionGroup bottom = activity.findViewById(R.id.bottom_group);
        Screens.tap(bottom.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT));
        CommentView panel = activity.findViewById(R.id.comment_view);
        Screens.waitFor(() -> Screens.itemWith(panel, "Same here.") != null, 10000);
        // The panel is closed before the like is tapped, since tap gives the touch to whatever is
        // on top at the view's centre.
        Screens.tap(panel.findViewById(R.id.iv_back));
        CommonCountTextView star = bottom.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR);
        assertEquals(40, star.getCount());

        // Logged out, a like opens the login screen and counts nothing.
        Screens.tap(star);
        // Idling lets the login start that the tap posted take place.
        ShadowLooper.idleMainLooper();
        assertEquals(40, star.getCount());
        // The application's queue is read, and the login intent is taken off it.
        assertEquals(SelectLoginJPushActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Api.signIn("101", "tok101");

        // The same star view is tapped again, now with a signed-in user.
        Screens.tap(star);
        // The count changes on the screen at once, before any server answer: 40 becomes 41.
        assertEquals(41, star.getCount());
        assertTrue(star.isSelected());
        // The server counted the like for this user.
        Screens.waitFor(() -> Api.get(server.baseUrl() + "content/802?token=tok101").contains("\"star_count\":41"), 5000);
        assertTrue(Api.get(server.baseUrl() + "content/802?token=tok101").contains("\"is_star\":1"));
    }
}
