/*
 * Checks that inviting a doctor to answer a question raises the invite count on the screen and
 * records the invite on the server. The test routes to the question, taps its invite button and
 * waits for the doctor's row in the doctor list. It then taps that row's invite button, checks the
 * count text, and polls the server's invite list for the doctor.
 */
package com.syvoza.ui.questions_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class InviteWriteAnswerActivityTest {

    /**
     * The asker, reused as the question's author inside the contents.
     */
    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    /**
     * One question, 803, with no answers, and one doctor, 301, whom the invite screen lists.
     */
    private static final String DATA = "{\"users\":[" + USER + "],\"tokens\":{\"tok101\":\"101\"},"
            + "\"contents\":[{\"content_id\":\"803\",\"content_type\":\"question\",\"user\":" + USER + ",\"topic\":[],"
            + "\"content\":{\"question_title\":\"How long before a revision?\",\"question_content_brief\":\"Asymmetric lids.\",\"images\":[]},"
            + "\"answer_count\":0,\"created_at\":\"2026-03-08 20:00:00\"}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"Dr Wang\",\"user_type\":\"doctor\",\"sort_weight\":9,"
            + "\"user_attributes\":{\"doctor_title\":\"Chief\",\"working_seniority\":\"15\",\"hospital_name\":\"Huamei\"}}]}";

    @Test
    public void aDoctorInvitedFromTheQuestionIsCountedAndReachesTheServer() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");
        // Routed with this test's application as the context.
        RCRouter.start(RuntimeEnvironment.getApplication(), "rcat://QuestionDetail?content_id=803");
        Activity question = Screens.next(null);
        // The question's body comes from the server after the screen opens, so the test waits for
        // the brief.
        Screens.waitFor(() -> Screens.texts(question).contains("Asymmetric lids."), 10000);

        Screens.tap(question.findViewById(R.id.tv_invite));
        Activity invite = Screens.next(question);
        assertEquals(InviteWriteAnswerActivity.class, invite.getClass());
        View doctors = invite.findViewById(R.id.rv_doctor);
        // The doctor list fills from the server, so the test polls until a row shows "Dr Wang".
        Screens.waitFor(() -> Screens.itemWith(doctors, "Dr Wang") != null, 10000);
        Screens.tap(Screens.itemWith(doctors, "Dr Wang").findViewById(R.id.tv_invite));

        // The count changes at once after the tap, so no wait is needed; the request to the server
        // is checked after it.
        assertTrue(Screens.texts(invite).contains("已邀请1人"));
        // The invite request runs in the background, so this polls the question's invite list
        // until doctor 301 appears.
        Screens.waitFor(() -> Api.get(server.baseUrl() + "content/question/803/invite/doctors").contains("301"), 10000);
    }
}
