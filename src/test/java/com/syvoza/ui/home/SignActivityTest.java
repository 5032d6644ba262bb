/*
 * Tests the sign page and the sign-in requests. The first test seeds one daily task and one
 * one-off task and checks that the page lists them under their headings in view order, with
 * progress, reward and done state. The second seeds a sign activity with a two-day template, calls
 * HomeModuleManager directly, and reads each result from a MutableLiveData that is polled until it
 * is set.
 */
package com.syvoza.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.sign.SignDaysEntity;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.user.RCUserAccount;
import com.ym.base.user.RCUserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The 2000dp tall screen gives the list room to lay out its rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SignActivityTest {

    /** The sign page lists the user's tasks from the stand-in, grouped by period, with progress and reward. */
    @Test
    public void signPageListsTasksByPeriod() {
        Api.start("{\"tasks\":[{\"day\":[{\"task_name\":\"浏览日记\",\"done_num\":1,\"total_num\":3,\"score\":5}],"
                + "\"once\":[{\"task_name\":\"完善资料\",\"done_num\":1,\"total_num\":1,\"is_done\":true,\"score\":20}]}]}");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(activity).contains("浏览日记"), 5000);
        List<String> texts = Screens.texts(activity);
        // Together with the next check, this fixes the order as the daily heading, then its task,
        // then the one-off heading.
        assertTrue(texts.indexOf("每日任务") < texts.indexOf("浏览日记"));
        assertTrue(texts.indexOf("浏览日记") < texts.indexOf("新手任务"));
        // The reward text comes from the daily task's score of 5, and 1/3 comes from done_num 1
        // over total_num 3.
        assertTrue(texts.contains("每条+5猫币"));
        assertTrue(texts.contains("1/3"));
        // The one-off task is seeded with is_done true and shows the done label.
        assertTrue(texts.contains("已完成"));
    }

    /** A sign-in (the native sign view's request) takes today's day, pays its coins and turns the day to signed. */
    @Test
    public void aSignInPaysTheDaysCoinsAndShowsTodaySigned() {
        // The format fills in sort, detail id, prize amount and price, in that order.
        String day = "{\"template_id\":\"F41FBDE89587A\",\"sort\":%d,\"template_detail_id\":\"%d\",\"template_detail\":"
                + "{\"prize_name\":\"猫币\",\"prize_type\":\"score\",\"prize_amount\":\"%d\",\"prize_detail\":{\"price\":\"%d\"}}}";
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
                + "\"activities\":[{\"activity_id\":\"EC6EAA72B311B\",\"activity_key\":\"sign\",\"templates\":[{\"template_id\":\"F41FBDE89587A\","
                + "\"activity_id\":\"EC6EAA72B311B\",\"details\":[" + String.format(day, 2, 72, 8, 8) + "," + String.format(day, 1, 71, 5, 5) + "]}]}]}");
        Api.signIn("101", "tok101");

        MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail> prize = new MutableLiveData<>();
        // Once the request answers, the prize LiveData gets the signed day's template detail; the
        // two nulls are passed as they stand.
        HomeModuleManager.get().postSignRequest("EC6EAA72B311B", "F41FBDE89587A", null, null, prize);
        Screens.waitFor(() -> prize.getValue() != null, 5000);
        assertEquals("5", prize.getValue().prize_detail.price);

        MutableLiveData<SignDaysEntity> detail = new MutableLiveData<>();
        HomeModuleManager.get().getSignActivityDetail(detail);
        Screens.waitFor(() -> detail.getValue() != null, 5000);
        assertEquals(1, detail.getValue().stats.is_sign_today);
        // This and the next check pin the raw status codes, 100 and 400, that the two details
        // carry in list order after the sign-in.
        assertEquals(100, detail.getValue().templates.get(0).details.get(0).status);
        assertEquals(400, detail.getValue().templates.get(0).details.get(1).status);
        MutableLiveData<RCUserAccount> account = new MutableLiveData<>();
        RCUserClient.getUserCount(account);
        Screens.waitFor(() -> account.getValue() != null, 5000);
        // The balance equals the one day's 5 coins, because the seed gives user 101 no score.
        assertEquals("5", account.getValue().getScore_balance());
    }
}
