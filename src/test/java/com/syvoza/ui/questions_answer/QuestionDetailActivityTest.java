/*
 * Covers the question detail screen against a test server holding one question, one answer by
 * another user, and one comment on that answer. The first test checks the question and its answer,
 * follows the answer's author, then writes and posts an answer and reopens the question to find
 * it. The second test taps the answer to open its detail, with the question's brief, and opens its
 * comment panel. The tests run by name, so the test that routes without a context runs first.
 */
package com.syvoza.ui.questions_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.home_dynamic.ReleaseAnswerActivity;
import com.syvoza.ui.rich_editor.CommonRichEditor;
import com.ym.base.route.RCRouter;
import com.ym.base.widget.RCTitleView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import apiserver.ApiServer;

// By name: the router keeps the first test's application, which the first test's route without a context needs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    /**
     * The asker, user 101, who is also the signed-in user and the commenter.
     */
    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    /**
     * The answer's author, user 103, whom the first test follows.
     */
    private static final String EXPERT = "{\"user_id\":\"103\",\"user_name\":\"Jie\",\"user_type\":\"user\"}";
    /**
     * Answer 851 by user 103 on question 803 has one comment, 871, by user 101; answer_count and
     * comment_count match these so the counts shown are 1.
     */
    private static final String DATA = "{\"users\":[" + USER + "," + EXPERT + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"contents\":[{\"content_id\":\"803\",\"content_type\":\"question\",\"user\":" + USER + ",\"topic\":[],"
            + "\"content\":{\"question_title\":\"How long before a revision?\",\"question_content_brief\":\"Asymmetric lids.\",\"images\":[]},"
            + "\"answer_count\":1,\"star_count\":0,\"collect_count\":0,\"comment_count\":0,\"created_at\":\"2026-03-08 20:00:00\"}],"
            + "\"answers\":[{\"answer_id\":\"851\",\"question_id\":\"803\",\"user_id\":\"103\",\"user\":" + EXPERT + ","
            + "\"answer_content\":\"<p>Wait six months.</p>\",\"answer_content_brief\":\"Wait six months.\",\"star_count\":6,"
            + "\"collect_count\":0,\"comment_count\":1,\"images\":[],\"created_at\":\"2026-03-08 21:00:00\"}],"
            + "\"comments\":[{\"comment_id\":\"871\",\"comment_type\":\"comment\",\"relation_id\":\"851\",\"relation_type\":\"answer\","
            + "\"star_count\":0,\"user\":" + USER + ",\"created_at\":\"2026-03-08 22:00:00\",\"reply\":[],"
            + "\"comment\":{\"comment_id\":\"871\",\"comment_content\":\"Thanks, that helps.\",\"reply_count\":0,\"user\":" + USER + ",\"images\":[]}}]}";

    /**
     * Routes to question 803 without a context and waits until the answer's text shows, since
     * answers load after the screen opens.
     */
    private static Activity open() {
        RCRouter.start("rcat://QuestionDetail?content_id=803");
        Activity activity = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(activity).contains("Wait six months."), 10000);
        return activity;
    }

    @Test
    public void aQuestionShowsItsAnswersAndAnAnswerWrittenThereIsPosted() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");

        // Opened with open(), so the route has no context and relies on the application the router
        // kept.
        Activity question = open();
        List<String> texts = Screens.texts(question);
        assertTrue(texts.contains("How long before a revision?"));
        assertTrue(texts.contains("Jie"));

        // Following the answer's author from its follow mark.
        View follow = question.findViewById(R.id.iv_attention);
        // The follow mark starts unselected and is selected right after the tap, before the server
        // replies.
        assertFalse(follow.isSelected());
        Screens.tap(follow);
        assertTrue(follow.isSelected());
        Screens.waitFor(() -> {
            // Holds the server object's lock while scanning relations, so the scan runs apart from
            // any other code that locks the same object.
            synchronized (server) {
                // A follow is recorded as a relation of kind "focus" from user 101 to id 103, the
                // answer's author.
                return server.collection("relations").stream().map(JSONObject.class::cast).anyMatch(r -> "focus".equals(r.getString("kind"))
                        && "101".equals(r.getString("user_id")) && "103".equals(r.getString("id")));
            }
        }, 5000);

        Screens.tap(question.findViewById(R.id.tv_write));
        Activity write = Screens.next(question);
        assertEquals(ReleaseAnswerActivity.class, write.getClass());
        ((CommonRichEditor) write.findViewById(R.id.rich_text)).setHtml("<p>Mine healed in four.</p>");
        Screens.tap(((RCTitleView) write.findViewById(com.lihang.R.id.title)).getRightTextView());
        // Posting finishes the editor right after the tap; the server write is checked next by
        // polling.
        assertTrue(write.isFinishing());

        Screens.waitFor(() -> Api.get(server.baseUrl() + "content/answer?question_id=803").contains("Mine healed in four."), 10000);
        // A second open() starts a fresh question screen, which must list the new answer as well.
        assertTrue(Screens.texts(open()).contains("Mine healed in four."));
    }

    // A tall screen, so the answer's body and its comment panel have room for their lists.
    @Config(qualifiers = "h2000dp")
    @Test
    public void anAnswerTappedInItsQuestionOpensWithItsQuestionAndShowsItsComments() {
        // This test does not sign in, since it only reads the question, the answer and its
        // comment.
        Api.start(DATA);
        // Routed with this test's own application (see the class comment).
        RCRouter.start(RuntimeEnvironment.getApplication(), "rcat://QuestionDetail?content_id=803");
        Activity question = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(question).contains("Wait six months."), 10000);

        // The question's answers are laid out as children of this container, so child 0 is the one
        // seeded answer.
        Screens.tap(((ViewGroup) question.findViewById(R.id.ll_qa_answer)).getChildAt(0));
        Activity answer = Screens.next(question);
        assertEquals(AnswerDetailActivity.class, answer.getClass());
        // The answer's body, with its question's brief above it.
        Screens.waitFor(() -> Screens.texts(answer).containsAll(List.of("Wait six months.", "Asymmetric lids.")), 10000);

        // Tapping the comment count opens the comment panel, whose list is loaded from the server.
        Screens.tap(answer.findViewById(R.id.tv_comment_count));
        Screens.waitFor(() -> Screens.texts(answer).contains("Thanks, that helps."), 10000);
        // The panel's header counts one comment, matching the one seeded comment.
        assertTrue(Screens.texts(answer).contains("全部1条评论"));
    }
}
