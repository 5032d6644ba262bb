package com.syvoza.ui.home;

import static org.junit.Assert.assertTrue;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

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
        assertTrue(texts.indexOf("每日任务") < texts.indexOf("浏览日记"));
        assertTrue(texts.indexOf("浏览日记") < texts.indexOf("新手任务"));
        assertTrue(texts.contains("每条+5猫币"));
        assertTrue(texts.contains("1/3"));
        assertTrue(texts.contains("已完成"));
    }
}
