/*
 * Tests asking a question. With user 101 signed in, the title and details are typed, the tag
 * chooser's result is answered with one tag, and the title's right action publishes. The test then
 * reads the one stored content and checks its type, title, brief and topic, and that the screen
 * finished.
 */
package com.syvoza.ui.home_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.bean.TagItem;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.widget.RCTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReleaseAskQuestionActivityTest {

    /** A logged-in user asks a question with a tag chosen: the stand-in holds the question with its details. */
    @Test
    public void askedQuestionIsHeldByTheServer() {
        ApiServer server = Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"小鹿\"}],\"tokens\":{\"tok101\":\"101\"}}");
        Api.signIn("101", "tok101");

        ReleaseAskQuestionActivity activity = Robolectric.buildActivity(ReleaseAskQuestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_title)).setText("双眼皮修复要等多久");
        ((EditText) activity.findViewById(R.id.et_input_supplement)).setText("去年做的双眼皮不太对称，想修复，需要等多久呢？");
        // the tag row opens the tag chooser, which hands back the chosen tags
        Screens.tap(activity.findViewById(R.id.rl_add_tags));
        // The chooser activity is not run; the intent it was started with is taken so that it can
        // be answered directly.
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        List<TagItem> tags = new ArrayList<>();
        tags.add(new TagItem("601", "双眼皮"));
        // The result goes back with code 1001 and the tags under select_tags, as a copy in a new
        // ArrayList.
        shadowOf(activity).receiveResult(choose, 1001, new Intent().putParcelableArrayListExtra("select_tags", new ArrayList<>(tags)));
        // The tag name appears on screen only once the result has been applied, and this happens
        // before publishing.
        assertTrue(Screens.texts(activity).contains("双眼皮"));

        Screens.tap(((RCTitleView) activity.findViewById(R.id.title)).getRightTextView());
        // Publishing is asynchronous, so the contents collection is polled until it holds exactly
        // one item.
        Screens.waitFor(() -> server.collection("contents").size() == 1, 5000);
        JSONObject question = server.collection("contents").getJSONObject(0);
        assertEquals("question", question.getString("content_type"));
        assertEquals("双眼皮修复要等多久", question.getJSONObject("content").getString("question_title"));
        assertEquals("去年做的双眼皮不太对称，想修复，需要等多久呢？", question.getJSONObject("content").getString("question_content_brief"));
        // the chosen tag is kept as the question's topic, which the question screens show
        assertEquals("双眼皮", question.getJSONArray("topic").getJSONObject(0).getString("topic_name"));
        // The screen finishes once the question is stored.
        assertTrue(activity.isFinishing());
    }
}
