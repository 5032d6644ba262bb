/*
 * Searches by keyword on the search screen against `ApiServer` data. The keyword is typed and sent
 * as an IME search action, then the test checks which product and hospital names appear in the
 * result tabs. A second keyword that matches nothing must clear the earlier results. The `search`
 * helper advances the looper and then scrolls the pager by hand, because Robolectric draws no
 * frames.
 */
package com.syvoza.ui.search;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aKeywordFindsTheMatchingGoodsAndAnUnknownOneNone() {
        Api.start(DATA);
        RCRouter.startSearch(RuntimeEnvironment.getApplication());
        Activity search = Screens.next(null);
        search("双眼皮", search);
        Screens.waitFor(() -> Screens.texts(search).contains("韩式双眼皮"), 5000);
        // 玻尿酸填充 belongs to the same hospital as the match, but neither its name nor its project
        // contains the keyword.
        assertFalse(Screens.texts(search).contains("玻尿酸填充"));
        // the hospitals tab lists the hospital the keyword names
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.tab_layout)).getChildAt(0);
        // A `TabLayout`'s child 0 is its tab strip, and child 3 of that strip is the fourth tab.
        Screens.tap(tabs.getChildAt(3));
        Screens.waitFor(() -> Screens.texts(search).contains("双眼皮专科医院"), 5000);

        search("隆鼻", search);
        // Waits until the earlier results are gone, then runs another 500 ms so that a late
        // response cannot re-add them before the asserts.
        Screens.waitFor(() -> !Screens.texts(search).contains("韩式双眼皮") && !Screens.texts(search).contains("双眼皮专科医院"), 5000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(Screens.texts(search).contains("韩式双眼皮"));
        assertFalse(Screens.texts(search).contains("玻尿酸填充"));
    }

    private static void search(String keyword, Activity search) {
        EditText input = search.findViewById(R.id.tv_search_input);
        input.setText(keyword);
        // Fires the same action the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the pager slides to the results as the screen draws its frames (Robolectric draws none)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        search.findViewById(R.id.view_pager).computeScroll();
    }

    /**
     * The hospital's name contains the keyword; product 501 matches by name and project, while 502
     * matches neither.
     */
    private static final String DATA = "{\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"双眼皮专科医院\"}],\"products\":["
            + "{\"product_id\":\"501\",\"product_name\":\"韩式双眼皮\",\"project_name\":\"双眼皮\",\"selling_price\":\"3980\",\"hospital_name\":\"华美医院\"},"
            + "{\"product_id\":\"502\",\"product_name\":\"玻尿酸填充\",\"project_name\":\"玻尿酸\",\"selling_price\":\"1980\",\"hospital_name\":\"华美医院\"}],"
            // A diary the keyword finds: the diary tab lists it, the posts tab (moments and articles) does not.
            + "\"diaries\":[{\"diary_group_id\":\"701\",\"diary_group_title\":\"双眼皮日记\",\"user\":{\"user_id\":\"101\",\"user_name\":\"双眼皮小鹿\"},"
            + "\"images\":[],\"created_at\":\"2026-03-01 10:00:00\"}]}";
}
