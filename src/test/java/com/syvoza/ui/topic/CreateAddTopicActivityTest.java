/*
 * Checks the topic picker and the more-topics screen against a local API server that each test
 * seeds with DATA through Api.start. Each test opens CreateAddTopicActivity with an empty "tags"
 * list. Loads are asynchronous, so tests poll with Screens.waitFor before they assert. The helpers
 * tab and topics find a more-topics page by its "topic_tab_position" argument and read its
 * adapter's list. The tests cover how the two tabs are filled and ordered, how pages are rebuilt
 * after recreation, and how a newly created topic comes back in the result intent as the only
 * chosen tag.
 */
package com.syvoza.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.bean.TagItem;
import com.syvoza.bean.topic.MoreTopicBean;
import com.syvoza.ui.search.activity.MoreTopicActivity;
import com.syvoza.ui.search.fragment.MoreTopicTabOneFragment2;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.topic.activity.CreateAddTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CreateAddTopicActivityTest {

    /**
     * Seeds one user with token tok101 and three topics. 601 and 602 have is_hot 1 and type_id 5,
     * with 3 and 9 contents; 603 has is_hot 0 and type_id 1. The first test expects tab 0 to hold
     * Fillers and then Eyelids, and tab 1 to hold only Gossip.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
            + "\"topics\":[{\"topic_id\":\"601\",\"topic_name\":\"Eyelids\",\"content_count\":3,\"is_hot\":1,\"type_id\":5,\"official\":1},"
            + "{\"topic_id\":\"602\",\"topic_name\":\"Fillers\",\"content_count\":9,\"is_hot\":1,\"type_id\":5},"
            + "{\"topic_id\":\"603\",\"topic_name\":\"Gossip\",\"content_count\":1,\"is_hot\":0,\"type_id\":1}]}";

    /**
     * Matches on both the fragment type and the position argument, so other fragments in the
     * manager are skipped. The AssertionError names the missing position instead of failing later
     * on a null.
     */
    private static MoreTopicTabOneFragment2 tab(MoreTopicActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreTopicTabOneFragment2 && f.requireArguments().getInt("topic_tab_position") == position) {
                return (MoreTopicTabOneFragment2) f;
            }
        }
        throw new AssertionError("no tab " + position);
    }

    /**
     * The list stays empty until that tab's request returns, so callers poll this rather than read
     * it once.
     */
    private static List<MoreTopicBean> topics(MoreTopicActivity activity, int position) {
        return tab(activity, position).getMAdapter().getData();
    }

    @Test
    public void moreTopicsListsTheHotTopicsFirstAndEachTypeOnItsTabAndATapOpensTheTopic() {
        Api.start(DATA);
        // The topic picker's list ends in 更多话题, which opens the more-topics screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAddTopicActivity.class);
        intent.putParcelableArrayListExtra("tags", new ArrayList<TagItem>());
        CreateAddTopicActivity picker = Robolectric.buildActivity(CreateAddTopicActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(picker).contains("更多话题"), 10000);
        // In the picker, the page whose position argument is 1 holds the 更多话题 entry. The null
        // check skips fragments with no arguments, and get() throws if no such page exists.
        Fragment all = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("topic_tab_position") == 1).findFirst().get();
        // The tap goes to the row's tv_content view, not to the row itself.
        Screens.tap(Screens.itemWith(all.requireView(), "更多话题").findViewById(R.id.tv_content));
        MoreTopicActivity activity = (MoreTopicActivity) Screens.next(picker);
        // Waits for both tabs together, because each tab loads on its own request.
        Screens.waitFor(() -> topics(activity, 0).size() == 2 && topics(activity, 1).size() == 1, 10000);
        assertEquals("Fillers", topics(activity, 0).get(0).getTopic_name());
        assertEquals("Eyelids", topics(activity, 0).get(1).getTopic_name());
        assertEquals("Gossip", topics(activity, 1).get(0).getTopic_name());
        // Fillers' content_count of 9 appears as "9篇内容".
        assertTrue(Screens.texts(activity).contains("9篇内容"));

        RecyclerView hot = tab(activity, 0).requireView().findViewById(R.id.recycler_view);
        // Child 0 is the first row shown on the hot tab, which is Fillers, so the opened topic
        // screen is titled "# Fillers".
        Screens.tap(hot.getChildAt(0));
        Activity topic = Screens.next(activity);
        Screens.waitFor(() -> Screens.texts(topic).contains("# Fillers"), 10000);
    }

    @Test
    public void theTopicTabsAreShownAgainAfterTheScreenIsRecreated() {
        Api.start(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAddTopicActivity.class);
        intent.putParcelableArrayListExtra("tags", new ArrayList<TagItem>());
        // The controller is kept so the same activity can be recreated below.
        ActivityController<CreateAddTopicActivity> controller = Robolectric.buildActivity(CreateAddTopicActivity.class, intent).setup();
        Screens.waitFor(() -> Screens.texts(controller.get()).contains("更多话题"), 10000);
        // As after a rotation: the system rebuilds the tab pages from their arguments.
        controller.recreate();
        // After recreate, controller.get() returns the new instance; the earlier one has been
        // destroyed.
        CreateAddTopicActivity picker = controller.get();
        // Eyelids appears only after a rebuilt page has reloaded its topics.
        Screens.waitFor(() -> Screens.texts(picker).contains("Eyelids"), 10000);
    }

    @Test
    public void aCreatedTopicIsKeptByTheServerAndReturnedAsTheChosenTag() {
        // The server handle is kept so the stored topics can be read after creation.
        ApiServer server = Api.start(DATA);
        // Signs in as user 101 with the token DATA maps to that user.
        Api.signIn("101", "tok101");

        // As the publish screen opens it: with the tags chosen so far.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAddTopicActivity.class);
        intent.putParcelableArrayListExtra("tags", new ArrayList<TagItem>());
        CreateAddTopicActivity activity = Robolectric.buildActivity(CreateAddTopicActivity.class, intent).setup().get();
        Screens.tap(activity.findViewById(R.id.mTvCreateTopic));
        // The create dialog is shown through the fragment manager under the tag "createTopic", so
        // the test waits for it to attach.
        Screens.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("createTopic") != null, 5000);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("createTopic")).requireView();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Lash lift");
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        // The success toast includes the entered name, so an earlier toast cannot match.
        Screens.waitFor(() -> "创建话题:Lash lift成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // Reads the created topic from index 0 of the server's topics collection; its
        // server-assigned topic_id is compared with the returned tag below.
        JSONObject created = server.collection("topics").getJSONObject(0);
        assertEquals("Lash lift", created.getString("topic_name"));
        assertTrue(Screens.texts(activity).contains("Lash lift"));

        // This tv_confirm belongs to the activity, not to the dialog; it ends the selection and
        // sets the result.
        Screens.tap(activity.findViewById(R.id.tv_confirm));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(CreateAddTopicActivity.RESULT_CODE_SELECT_TOPIC, shadowOf(activity).getResultCode());
        List<TagItem> tags = result.getParcelableArrayListExtra(CreateAddTopicActivity.KEY_TOPIC_SELECT_TAGS);
        assertEquals(1, tags.size());
        assertEquals(created.getString("topic_id"), tags.get(0).id);
    }
}
