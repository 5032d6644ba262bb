/*
 * Builds BusinessAreaPopupWindow against a local server and inspects the adapter inside its
 * recycler_view. The tests check the empty state and how the server list relates to the list
 * cached under business_area_name_cache.
 */
package com.ym.base.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.R;
import com.ym.base.adapter.BusinessAreaAdapter;
import com.ym.base.bean.ChildrenBean;
import com.ym.base.tools.sp.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessAreaPopupWindowTest {

    /**
     * The adapter is looked up on each call instead of being held, including inside the polled
     * lambdas below.
     */
    private static BusinessAreaAdapter adapter(BusinessAreaPopupWindow popup) {
        return (BusinessAreaAdapter) ((RecyclerView) popup.getContentView().findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void withNoAreasLoadedTheSpinnerStopsAndTheNoDataViewShows() {
        // The server has no areas, so loading must end in the adapter's empty view.
        Api.start("{\"business_areas\":[]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessAreaPopupWindow popup = new BusinessAreaPopupWindow(activity, "上海", null);
        View empty = adapter(popup).getEmptyView().findViewById(R.id.empty_view);

        // The no-data view appearing marks the end of loading, and the spinner must then be gone.
        Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, adapter(popup).getEmptyView().findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aChangedServerListReplacesTheCachedOneInsteadOfAddingToIt() {
        Api.start("{\"business_areas\":[{\"name\":\"华东\",\"children\":[{\"name\":\"上海\",\"children\":[{\"name\":\"静安\"}]}]}]}");
        // The cache and the server hold different districts under the same region and city. commit
        // writes synchronously, before the popup reads the cache.
        SPManager.Companion.get("base").editor().putString("business_area_name_cache",
                "[{\"name\":\"华东\",\"children\":[{\"name\":\"上海\",\"children\":[{\"name\":\"徐汇\"}]}]}]").commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessAreaPopupWindow popup = new BusinessAreaPopupWindow(activity, "上海", null);

        // Waits for the server's district, so the check below runs after the server list has
        // arrived.
        Screens.waitFor(() -> adapter(popup).getData().stream().anyMatch(area -> "静安".equals(area.getName())), 10000);
        List<String> names = new ArrayList<>();
        for (ChildrenBean area : adapter(popup).getData()) {
            names.add(area.getName());
        }
        // Only the server's district remains, so the cached entry was replaced rather than merged.
        assertEquals(List.of("静安"), names);
    }
}
