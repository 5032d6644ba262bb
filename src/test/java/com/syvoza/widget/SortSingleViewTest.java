/*
 * Checks that SortSingleView keeps one selection shared by a drop-down tab and plain tabs. The
 * bound list becomes a drop-down tab labelled with its current pick, and the extra beans become
 * plain tabs. The chosen tab takes the choice color, and the listener hears only changes. The
 * drop-down's popup is found through Screens, and its rows are tapped by name.
 */
package com.syvoza.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.testing.Screens;
import com.ym.base.bean.RCSortBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortSingleViewTest {

    /**
     * Each tab is a ViewGroup whose first child is the TextView holding its label and color.
     */
    private static TextView tab(SortSingleView view, int index) {
        return (TextView) ((ViewGroup) view.getChildAt(index)).getChildAt(0);
    }

    /** Taps the row with this name in the showing drop-down. */
    private static void pick(String name) {
        PopupWindow popup = Screens.popup();
        // The popup's list and row ids come from the easeui library's resources, not the app's.
        RecyclerView list = popup.getContentView().findViewById(com.hyphenate.easeui.R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(com.hyphenate.easeui.R.id.tv_content);
            if (row.getText().toString().equals(name)) {
                Screens.tap(list.getChildAt(i));
                // Lets the tap's handlers and the popup's dismissal run before the caller checks
                // the result.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no laid-out row carries that name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void oneChoiceIsSharedByTheDropDownAndThePlainTabsAndOnlyAChangeIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SortSingleView view = new SortSingleView(activity);
        activity.setContentView(view);
        List<String> heard = new ArrayList<>();
        view.setOnItemClickListener(bean -> heard.add(bean.getName()));
        RCSortBean smart = RCSortBean.create("Smart", "intelligent");
        // Three list items plus two plain beans yield three tabs: the drop-down first, then
        // Distance and Newest.
        view.bindData(Arrays.asList(smart, RCSortBean.create("Price", "price"), RCSortBean.create("Sales", "sales")),
                RCSortBean.create("Distance", "distance"), RCSortBean.create("Newest", "new"));
        ShadowLooper.idleMainLooper();

        // The list becomes one drop-down tab, chosen on its first item, and the choice is reported.
        assertEquals(3, view.getChildCount());
        assertEquals("Smart", tab(view, 0).getText().toString());
        assertEquals(view.getColorChoice(), tab(view, 0).getCurrentTextColor());
        assertEquals(view.getColorUnChoice(), tab(view, 1).getCurrentTextColor());
        // Binding already reports the initial pick, once.
        assertEquals(Arrays.asList("Smart"), heard);

        // A plain tab takes the choice; tapping it again reports nothing.
        Screens.tap(tab(view, 1));
        // A second tap on the tab already chosen must not report again.
        Screens.tap(tab(view, 1));
        assertEquals(Arrays.asList("Smart", "Distance"), heard);
        assertEquals(view.getColorChoice(), tab(view, 1).getCurrentTextColor());
        assertEquals(view.getColorUnChoice(), tab(view, 0).getCurrentTextColor());
        // Losing the choice leaves the drop-down's label on its last pick.
        assertEquals("Smart", tab(view, 0).getText().toString());

        // The drop-down's pick names its tab and closes it.
        Screens.tap(tab(view, 0));
        ShadowLooper.idleMainLooper();
        pick("Sales");
        // A pick closes the popup, so none is showing.
        assertNull(Screens.popup());
        assertEquals("Sales", tab(view, 0).getText().toString());
        assertEquals(view.getColorChoice(), tab(view, 0).getCurrentTextColor());
        assertEquals(view.getColorUnChoice(), tab(view, 1).getCurrentTextColor());
        assertEquals(Arrays.asList("Smart", "Distance", "Sales"), heard);

        // Picking the item already chosen only closes the drop-down.
        Screens.tap(tab(view, 0));
        ShadowLooper.idleMainLooper();
        pick("Sales");
        assertNull(Screens.popup());
        // Still three entries: picking Sales again closes the popup without reporting.
        assertEquals(3, heard.size());
    }
}
