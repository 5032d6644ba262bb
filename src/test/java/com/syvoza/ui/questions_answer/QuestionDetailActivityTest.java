package com.syvoza.ui.questions_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.home_dynamic.ReleaseAnswerActivity;
import com.syvoza.ui.rich_editor.CommonRichEditor;
import com.ym.base.bean.RCLogin;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    private static final String EXPERT = "{\"user_id\":\"103\",\"user_name\":\"Jie\",\"user_type\":\"user\"}";
    private static final String DATA = "{\"users\":[" + USER + "," + EXPERT + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"contents\":[{\"content_id\":\"803\",\"content_type\":\"question\",\"user\":" + USER + ",\"topic\":[],"
            + "\"content\":{\"question_title\":\"How long before a revision?\",\"question_content_brief\":\"Asymmetric lids.\",\"images\":[]},"
            + "\"answer_count\":1,\"star_count\":0,\"collect_count\":0,\"comment_count\":0,\"created_at\":\"2026-03-08 20:00:00\"}],"
            + "\"answers\":[{\"answer_id\":\"851\",\"question_id\":\"803\",\"user_id\":\"103\",\"user\":" + EXPERT + ","
            + "\"answer_content\":\"<p>Wait six months.</p>\",\"answer_content_brief\":\"Wait six months.\",\"star_count\":6,"
            + "\"collect_count\":0,\"comment_count\":0,\"images\":[],\"created_at\":\"2026-03-08 21:00:00\"}]}";

    private static Activity open() {
        RCRouter.start("rcat://QuestionDetail?content_id=803");
        Activity activity = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(activity).contains("Wait six months."), 10000);
        return activity;
    }

    private static String get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aQuestionShowsItsAnswersAndAnAnswerWrittenThereIsPosted() {
        ApiServer server = Api.start(DATA);
        RCLogin login = new RCLogin();
        login.setUser_id("101");
        login.setToken("tok101");
        RCUserClient.notifyLoginSuccess(login);

        Activity question = open();
        List<String> texts = Screens.texts(question);
        assertTrue(texts.contains("How long before a revision?"));
        assertTrue(texts.contains("Jie"));

        question.findViewById(R.id.tv_write).performClick();
        Activity write = Screens.next(question);
        assertEquals(ReleaseAnswerActivity.class, write.getClass());
        ((CommonRichEditor) write.findViewById(R.id.rich_text)).setHtml("<p>Mine healed in four.</p>");
        ((RCTitleView) write.findViewById(com.lihang.R.id.title)).getRightTextView().performClick();
        assertTrue(write.isFinishing());

        Screens.waitFor(() -> get(server.baseUrl() + "content/answer?question_id=803").contains("Mine healed in four."), 10000);
        assertTrue(Screens.texts(open()).contains("Mine healed in four."));
    }
}
