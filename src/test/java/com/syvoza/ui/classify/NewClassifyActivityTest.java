/*
 * Drives the category screens against a stubbed server and reads their goods list back from the
 * view tree. Each test seeds DATA or a variant with Api.start and opens a screen, by route or by
 * building the activity. It then finds the StoreCommendFragment's view with goods and polls names
 * or texts until the expected products appear. Narrowing comes from tapping views found by
 * clickable, from the city popup through chooseCity, and, on the older screen, from advancing the
 * main looper so a delayed choice runs.
 */
package com.syvoza.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.good_product.StoreCommendFragment;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewClassifyActivityTest {

    /**
     * Category 11 has sub-classes 1101 (projects 1101 and 1103) and 1102, and category 12 holds
     * 1201. The products map to projects 1101, 1102, 1201 and 1103, so category 11 covers 501, 502
     * and 504, its 双眼皮 tag covers 501 and 504, and adding 上海 leaves 501.
     */
    private static final String DATA = "{\"classify\":[{\"class_id\":\"11\",\"class_name\":\"眼部\",\"child\":["
            + "{\"class_id\":\"1101\",\"class_name\":\"双眼皮\",\"project\":[{\"project_id\":\"1101\",\"project_name\":\"双眼皮\"},"
            + "{\"project_id\":\"1103\",\"project_name\":\"埋线\"}]},"
            + "{\"class_id\":\"1102\",\"class_name\":\"开眼角\",\"project\":[{\"project_id\":\"1102\",\"project_name\":\"开眼角\"}]}]},"
            + "{\"class_id\":\"12\",\"class_name\":\"注射\",\"child\":[{\"class_id\":\"1201\",\"class_name\":\"玻尿酸\","
            + "\"project\":[{\"project_id\":\"1201\",\"project_name\":\"玻尿酸填充\"}]}]}],"
            + "\"areas\":[{\"name\":\"推荐\",\"child\":[{\"name\":\"上海\"},{\"name\":\"北京\"}]},{\"name\":\"江苏\",\"child\":[{\"name\":\"南京\"}]}],"
            + "\"products\":[" + product("501", "全切双眼皮", "1101", "上海") + "," + product("502", "内眦开眼角", "1102", "北京")
            + "," + product("503", "玻尿酸填充", "1201", "上海") + "," + product("504", "埋线双眼皮", "1103", "北京") + "]}";

    /**
     * One product record from hospital 201 in the given area, priced 3980 with doctor 王丽 in its
     * package; the last test removes that doctor object by text replacement.
     */
    private static String product(String id, String name, String project, String area) {
        return "{\"product_id\":\"" + id + "\",\"product_name\":\"" + name + "\",\"project_id\":\"" + project + "\",\"images\":[],"
                + "\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"" + area + "\"},"
                + "\"package\":{\"doctor\":{\"user_name\":\"王丽\"},\"sale\":{\"selling_price\":\"3980\",\"score\":\"0\"}}}";
    }

    @Test
    public void aCategoryListsItsGoodsAndATagOrACityNarrowsThem() {
        Api.start(DATA);
        RCRouter.startNewClassifyActivity(RuntimeEnvironment.getApplication(), "rcat://Classify?class_id=11", "眼部");
        FragmentActivity classify = (FragmentActivity) Screens.next(null);
        View goods = goods(classify);
        // 精选: the goods of the whole category, with their price, doctor and hospital
        Screens.waitFor(() -> names(goods).size() == 3, 10000);
        assertEquals(List.of("全切双眼皮", "内眦开眼角", "埋线双眼皮"), names(goods));
        // The price 3980 shows as ¥3980.00, and when a doctor is present the line joins doctor and
        // hospital with a comma.
        assertEquals(3, texts(goods).stream().filter("¥3980.00"::equals).count());
        assertEquals(3, texts(goods).stream().filter("王丽, 华美医院"::equals).count());

        // a tag of the category
        Screens.tap(clickable(classify.getWindow().getDecorView(), "双眼皮"));
        Screens.waitFor(() -> names(goods).equals(List.of("全切双眼皮", "埋线双眼皮")), 10000);

        // a city, then all cities again
        chooseCity(goods, "全部城市", "上海");
        Screens.waitFor(() -> names(goods).equals(List.of("全切双眼皮")), 10000);
        chooseCity(goods, "上海", "全部城市");
        Screens.waitFor(() -> names(goods).equals(List.of("全切双眼皮", "埋线双眼皮")), 10000);
    }

    @Test
    public void aCategoryRoutedWithAnUnknownIdFirstListsTheGoodsOfTheIdItKnows() {
        Api.start(DATA);
        // The route carries two ids: 99, which DATA has no category for, and 11, which it has; the
        // goods expected are those of 11.
        RCRouter.startNewClassifyActivity(RuntimeEnvironment.getApplication(), "rcat://Classify?class_id=99,11", "五官调整");
        FragmentActivity classify = (FragmentActivity) Screens.next(null);
        View goods = goods(classify);
        Screens.waitFor(() -> names(goods).size() == 3, 10000);
        assertEquals(List.of("全切双眼皮", "内眦开眼角", "埋线双眼皮"), names(goods));
    }

    @Test
    public void aCategoryRouteWithAnEncodedValueOpensItsGoods() {
        Api.start(DATA);
        // A percent-encoded extra parameter beside class_id must still leave the category
        // readable.
        RCRouter.startNewClassifyActivity(RuntimeEnvironment.getApplication(), "rcat://Classify?class_id=11&from=%E9%A6%96%E9%A1%B5", "眼部");
        View goods = goods((FragmentActivity) Screens.next(null));
        Screens.waitFor(() -> names(goods).size() == 3, 10000);
    }

    @Test
    public void aProjectTagOfTheOlderCategoryScreenNarrowsItsGoods() {
        Api.start(DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class);
        intent.putExtra(ARouter.RAW_URI, "rcat://Classify?class_id=11");
        // The older screen is built directly, with the route passed as ARouter.RAW_URI instead of
        // going through the router.
        FragmentActivity classify = Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
        View goods = goods(classify);
        // the first group's first tag (全部) is chosen, 100 ms after the tags arrive: the whole group
        Screens.waitFor(() -> Screens.texts(classify).contains("埋线"), 10000);
        // Moves the main looper's clock past the delay so the scheduled first-tag choice runs;
        // without this the list would not narrow to the group.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Screens.waitFor(() -> names(goods).equals(List.of("全切双眼皮", "埋线双眼皮")), 10000);

        Screens.tap(clickable(classify.getWindow().getDecorView(), "埋线"));
        Screens.waitFor(() -> names(goods).equals(List.of("埋线双眼皮")), 10000);
    }

    @Test
    public void aGoodWithoutItsDoctorShowsItsHospitalAlone() {
        // Removes the doctor object from every product, so each good's line shows only 华美医院.
        Api.start(DATA.replace("\"doctor\":{\"user_name\":\"王丽\"},", ""));
        RCRouter.startNewClassifyActivity(RuntimeEnvironment.getApplication(), "rcat://Classify?class_id=11", "眼部");
        View goods = goods((FragmentActivity) Screens.next(null));
        Screens.waitFor(() -> names(goods).size() == 3, 10000);
        assertEquals(3, texts(goods).stream().filter("华美医院"::equals).count());
    }

    /** Opens the city filter (its title shows the current city) and picks a city in its popup. */
    private static void chooseCity(View goods, String current, String city) {
        // The filter's title shows the current city, so that text finds the view to tap.
        Screens.tap(clickable(goods, current));
        // Idling the looper lets the popup be shown before the wait starts polling for it.
        ShadowLooper.idleMainLooper();
        Screens.waitFor(() -> Screens.popup() != null && clickable(Screens.popup().getContentView(), city) != null, 5000);
        Screens.tap(clickable(Screens.popup().getContentView(), city));
        ShadowLooper.idleMainLooper();
        // Picking a city must also dismiss the popup.
        assertFalse(Screens.popup() != null);
    }

    private static View goods(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreCommendFragment) {
                return f.getView();
            }
        }
        // If the activity has no StoreCommendFragment, the test fails here instead of on a null
        // view later.
        throw new AssertionError("no goods page");
    }

    /** The product names the goods list shows, in order. */
    private static List<String> names(View goods) {
        List<String> names = new ArrayList<>();
        // Only TextViews with the title id count, so price and doctor lines are left out, and
        // depth-first order follows the list's item order.
        collect(goods, com.syvoza.R.id.tv_show_projects_title, names);
        return names;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // An id of 0 matches any TextView, giving every text under root.
        collect(root, 0, out);
        return out;
    }

    /**
     * Walks the tree depth first, parent before children, appending the text of each matching
     * TextView to out.
     */
    private static void collect(View root, int id, List<String> out) {
        if (root instanceof TextView && (id == 0 || root.getId() == id)) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
    }

    /** The view showing this text, or its nearest ancestor that takes clicks (a list's item). */
    private static View clickable(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            // Climbs from the matching text to the first view with a click listener, or stops at a
            // direct child of a RecyclerView, which is a list item.
            while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no TextView under root shows exactly this text, which is what callers
        // wait on.
        return null;
    }
}
