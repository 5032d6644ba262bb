/*
 * Walks from the classify screen to a class's wiki list and then to one wiki's detail, against a
 * server seeded with one class tree, one wiki, and two doctors and two hospitals. Each screen is
 * reached by a tap and taken with Screens.next after the main looper runs the queued start. On the
 * detail, the generic find helper searches the view tree for the doctor and hospital adapters. It
 * checks that each holds only the entry tied to project 1101.
 */
package com.syvoza.ui.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter2;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WikiClassifyActivityTest {

    @Test
    public void aClassifyLabelOpensItsWikiListAndAnEntryOpensItsProfile() {
        Api.start(DATA);
        RCRouter.startWikiClassify(RuntimeEnvironment.getApplication());
        Activity classify = Screens.next(null);
        // The classify tree loads asynchronously; the parent class 眼部 appears first, and its child
        // 双眼皮 is checked next.
        Screens.waitFor(() -> Screens.texts(classify).contains("眼部"), 5000);
        assertTrue(Screens.texts(classify).contains("双眼皮"));

        Screens.tap(Screens.itemWith(classify.getWindow().getDecorView(), "双眼皮"));
        // Runs queued main-thread work so that the start requested by the tap is recorded before
        // Screens.next reads it.
        ShadowLooper.idleMainLooper();
        Activity list = Screens.next(classify);
        Screens.waitFor(() -> Screens.texts(list).contains("全切双眼皮"), 5000);
        assertTrue(Screens.texts(list).contains("双眼皮相关项目"));
        // The range comes from the entry's min_price 3000 and max_price 12000 in wiki_lists.
        assertTrue(Screens.texts(list).contains("约3000-12000元/次"));

        Screens.tap(Screens.itemWith(list.getWindow().getDecorView(), "全切双眼皮"));
        ShadowLooper.idleMainLooper();
        Activity detail = Screens.next(list);
        Screens.waitFor(() -> Screens.texts(detail).contains("别名：重睑术"), 5000);
        // The detail shows the same bounds in a different format, taken from the wikis entry.
        assertTrue(Screens.texts(detail).contains("参考价格：3000元-12000元"));
        // The doctor and hospital tabs list only those that perform the project, in all cities.
        View page = detail.getWindow().getDecorView();
        // The two tabs load on separate requests, so the test waits until both adapters hold data.
        Screens.waitFor(() -> !find(page, RecommendDoctorAdapter.class).getData().isEmpty()
                && !find(page, RecommendHospitalAdapter2.class).getData().isEmpty(), 5000);
        assertEquals(1, find(page, RecommendDoctorAdapter.class).getData().size());
        assertEquals("王丽", find(page, RecommendDoctorAdapter.class).getData().get(0).getUser_name());
        assertEquals(1, find(page, RecommendHospitalAdapter2.class).getData().size());
        assertEquals("华美医院", find(page, RecommendHospitalAdapter2.class).getData().get(0).getUser_name());
    }

    /** The adapter of this type behind a list on the screen, or null. */
    private static <T> T find(View view, Class<T> type) {
        // Searches depth first, parent before children, and returns the first RecyclerView whose
        // adapter is of the given type.
        if (view instanceof RecyclerView && type.isInstance(((RecyclerView) view).getAdapter())) {
            return type.cast(((RecyclerView) view).getAdapter());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when no list in this subtree has such an adapter.
        return null;
    }

    /**
     * Doctor 301 and hospital 201 list project 1101, the wiki that is opened; 302 and 202 list
     * only 1201. So each tab expects exactly one entry, even though the two belong to different
     * hospitals.
     */
    private static final String DATA = "{\"classify\":[{\"class_id\":\"11\",\"class_name\":\"眼部\",\"child\":[{\"class_id\":\"1101\",\"class_name\":\"双眼皮\"}]}],"
            + "\"wiki_lists\":[{\"class_id\":\"1101\",\"class_name\":\"双眼皮\",\"describe\":\"上睑整形\","
            + "\"wikis\":[{\"wiki_id\":\"1101\",\"wiki_name\":\"全切双眼皮\",\"describe\":\"切开重睑\",\"min_price\":\"3000\",\"max_price\":\"12000\"}]}],"
            + "\"wikis\":[{\"wiki_id\":\"1101\",\"project_id\":\"1101\",\"wiki_name\":\"全切双眼皮\",\"alias\":\"重睑术\",\"need\":\"\","
            + "\"min_price\":\"3000\",\"max_price\":\"12000\",\"describe\":\"切开重睑\",\"show_images\":[],\"surgery_after\":[],\"similar_to\":[]}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"hospital_id\":\"201\",\"project_id\":[\"1101\"]},"
            + "{\"user_id\":\"302\",\"user_name\":\"陈浩\",\"hospital_id\":\"202\",\"project_id\":[\"1201\"]}],"
            + "\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"project_id\":[\"1101\"]},"
            + "{\"user_id\":\"202\",\"user_name\":\"美莱医院\",\"project_id\":[\"1201\"]}]}";
}
