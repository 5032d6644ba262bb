/*
 * Checks that each rank screen lists the server's entries in the server's order. It covers the
 * product, doctor and institution ranks and the high-grade product list. Each screen is opened
 * through the router and picked up with Screens.next(null). names finds the screen's first quick
 * adapter by searching the view tree, reads each item's name through a named getter, and waits
 * until the first name shows. DATA is declared at the end and serves the one test.
 */
package com.syvoza.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankGoodModelManagerTest {

    @Test
    public void eachRankListShowsTheServersEntriesInItsOrder() {
        Api.start(DATA);
        // Opens the product rank.
        RCRouter.startListPerson(false);
        Activity products = Screens.next(null);
        // The product rank's list is ["502","501"], so its products come in that order, 热玛吉 then
        // 水光针, not in the order the products collection holds them.
        assertEquals(Arrays.asList("热玛吉", "水光针"), names(products, "getProduct_name"));
        // the rank names its products: they come as the store holds them, with their prices
        assertTrue(Screens.texts(products).contains("¥9800.00"));
        RCRouter.startListDoctor();
        Activity doctors = Screens.next(null);
        // The doctor rank gives 302 before 301, so 陈浩 comes first.
        assertEquals(Arrays.asList("陈浩", "王丽"), names(doctors, "getUser_name"));
        // 陈浩's good_at names are joined with "/" after the label.
        assertTrue(Screens.texts(doctors).contains("擅长:  双眼皮/玻尿酸"));
        RCRouter.startListInstitutions();
        // Both hospitals are 1200 away, and the list keeps the rank's given order, 202 then 201.
        assertEquals(Arrays.asList("美莱医院", "华美医院"), names(Screens.next(null), "getUser_name"));
        // The high-grade list holds only high-grade products, the highest weight first.
        RCRouter.startListHightGradeActivity();
        // Only products with is_highgrade 1 are listed (501 weight 3, 503 weight 8), so 502 is
        // left out despite weight 9, and 503 comes before 501.
        assertEquals(Arrays.asList("超声刀", "水光针"), names(Screens.next(null), "getProduct_name"));
    }

    /** The names (by the given getter) of the entries the screen's list holds, once it holds some. */
    private static List<String> names(Activity activity, String getter) {
        // Searching from the decor view covers the whole window, whatever layout holds the list.
        View root = activity.getWindow().getDecorView();
        // The adapter is looked up again on each poll, since the list may be added or filled after
        // setup.
        Screens.waitFor(() -> list(root) != null && !list(root).getData().isEmpty(), 5000);
        List<String> names = new ArrayList<>();
        for (Object item : list(root).getData()) {
            try {
                // The getter must be public, take no arguments and return a String.
                names.add((String) item.getClass().getMethod(getter).invoke(item));
            } catch (ReflectiveOperationException e) {
                // A missing or failing getter fails the test through an AssertionError.
                throw new AssertionError(e);
            }
        }
        // The rows show them, the first at the top.
        Screens.waitFor(() -> Screens.texts(activity).contains(names.get(0)), 5000);
        return names;
    }

    /**
     * A depth-first search through children in order; it returns the first RecyclerView whose
     * adapter is a BaseQuickAdapter, or null if none is found.
     */
    private static BaseQuickAdapter<?, ?> list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            return (BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseQuickAdapter<?, ?> found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Three ranks: products by id list, and doctors and hospitals as full entries. The product
     * collection orders products differently from the rank and gives them high-grade flags and
     * weights.
     */
    private static final String DATA = "{\"ranks\":[{\"type\":\"product\",\"report_name\":\"人气榜\",\"list\":[\"502\",\"501\"]},"
            + "{\"type\":\"doctor\",\"report_name\":\"医生榜\",\"list\":[{\"user_id\":\"302\",\"user_name\":\"陈浩\","
            + "\"user_attributes\":{\"good_at\":[{\"id\":\"1\",\"name\":\"双眼皮\"},{\"id\":\"2\",\"name\":\"玻尿酸\"}]}},{\"user_id\":\"301\",\"user_name\":\"王丽\"}]},"
            + "{\"type\":\"hospital\",\"report_name\":\"医院榜\",\"list\":[{\"user_id\":\"202\",\"user_name\":\"美莱医院\",\"distance\":\"1200\"},{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"distance\":\"1200\"}]}],"
            + "\"products\":[{\"product_id\":\"501\",\"product_name\":\"水光针\",\"is_highgrade\":1,\"highgrade_weight\":3},"
            + "{\"product_id\":\"502\",\"product_name\":\"热玛吉\",\"is_highgrade\":0,\"highgrade_weight\":9,"
            + "\"packages\":[{\"package_id\":\"5021\",\"default_package_sale_id\":\"7003\",\"selling_price\":\"9800\",\"score\":\"0\"}]},"
            + "{\"product_id\":\"503\",\"product_name\":\"超声刀\",\"is_highgrade\":1,\"highgrade_weight\":8}]}";
}
