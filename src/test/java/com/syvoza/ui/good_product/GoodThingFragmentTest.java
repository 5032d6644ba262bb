/*
 * Robolectric tests for the store fragment opened with the arguments true and 6. The first checks
 * the list entries, the goods tab's default order, re-sorting through the sort popup, and opening
 * a product. The second feeds 21 category banners and pages the category pager to its end. Both
 * build the screen through openStore, which starts the API with a JSON seed, hosts the fragment in
 * a bare AppCompatActivity and runs the main looper for half a second. The texts and clickable
 * helpers walk the view tree depth-first and are also used by the doctor-tab test in this package.
 */
package com.syvoza.ui.good_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The fixed 360dp by 640dp xhdpi screen gives the decor view a real size, and createBitmap below
 * rejects a zero width or height.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodThingFragmentTest {

    @Test
    public void storeListsTheGoodsSortsThemByTheGoodsTabsChoicesAndOpensOne() {
        AppCompatActivity main = openStore();
        // The list entries above show their words; a tap on one's word opens its list.
        View entry = main.findViewById(com.syvoza.R.id.iv_new_list_doctor);
        // The entry's parent is its row, and the row's texts must include the doctor list label.
        assertTrue(texts((View) entry.getParent()).contains("医生榜"));
        assertTrue(Screens.texts(main).containsAll(List.of("高档品质", "达人榜", "机构榜")));
        // Child 1 of that row is the tapped view; the application shadow records the activity
        // start without running it.
        Screens.tap(((ViewGroup) entry.getParent()).getChildAt(1));
        assertEquals(com.syvoza.ui.rank.ListDoctorActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        View goods = goodsTab(main);
        // The goods arrive asynchronously, so the test polls for up to five seconds until both
        // names are shown.
        Screens.waitFor(() -> texts(goods).containsAll(List.of("水光针", "热玛吉")), 5000);
        // filter type 6: the project and sort filters
        assertTrue(Screens.texts(main).containsAll(List.of("全部项目", "智能排序")));
        // In the default order 501 comes before 502; in the seed 501 has a weight of 2 and 502 has
        // none.
        assertTrue(texts(goods).indexOf("水光针") < texts(goods).indexOf("热玛吉"));

        // The sort label's nearest ancestor with a click listener takes the tap, and the looper
        // then runs so the popup exists before its content is read.
        Screens.tap(clickable(main.getWindow().getDecorView(), "智能排序"));
        ShadowLooper.idleMainLooper();
        View choices = Screens.popup().getContentView();
        assertTrue(texts(choices).containsAll(List.of("销量最多", "价格最高", "价格最低")));
        Screens.tap(Screens.itemWith(choices, "价格最高"));

        // After the choice, 502 (price 9800) must come before 501 (3980); the contains check stops
        // indexOf's -1 for a missing name from passing the comparison.
        Screens.waitFor(() -> {
            List<String> now = texts(goods);
            return now.contains("热玛吉") && now.indexOf("热玛吉") < now.indexOf("水光针");
        }, 5000);

        // Tapping the row whose text is the product 501 name must start the product detail screen.
        Screens.tap(Screens.itemWith(goods, "水光针"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.syvoza.ui.product.ProductDetailActivityV2", next.getComponent().getClassName());
        // The route with goods id 501 is matched against the extras Bundle's string form, so the
        // check needs no key name.
        assertTrue(next.getExtras().toString().contains("rcat://GoodsDetail?goods_id=501"));
    }

    @Test
    public void theCategoryEntriesTurnToTheirLastPage() {
        // 21 category entries fill three pages of ten; the pager adds the third page's view as the second one shows,
        // so it measures more pages than it did at first.
        StringBuilder entries = new StringBuilder();
        // Entry i gets id 900 + i and weight 100 - i, so entry 1 weighs 99 and entry 21 weighs 79;
        // a comma is put only before entries 2 to 21.
        for (int i = 1; i <= 21; i++) {
            entries.append(i > 1 ? "," : "").append("{\"banner_id\":").append(900 + i).append(",\"weight\":").append(100 - i)
                    .append(",\"position_key\":\"buy_classify_3.3.0\",\"detail\":{\"name\":\"分类").append(i)
                    .append("\",\"image\":\"\",\"target\":\"rcat://ProjectWiki?project_id=1101\"}}");
        }
        // The seed's final brace is cut off so that a banners array can be added as one more
        // top-level field, which keeps the JSON valid.
        AppCompatActivity main = openStore(DATA.substring(0, DATA.length() - 1) + ",\"banners\":[" + entries + "]}");
        ViewPager pages = main.findViewById(com.syvoza.R.id.iv_vp);
        // The pager is only used once its adapter reports exactly three pages.
        Screens.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3, 5000);
        View decor = main.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // For each page, 40 steps of 16 ms (about 640 ms) run the looper and draw the decor, so
        // that layout and the scroll happen before the next page is set.
        for (int page = 0; page <= 2; page++) {
            pages.setCurrentItem(page);
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                decor.draw(frame);
            }
        }
        // Ending on index 2 shows that the pager accepted the third page, and the last entry's
        // name must be among the pager's texts.
        assertEquals(2, pages.getCurrentItem());
        assertTrue(texts(pages).contains("分类21"));
    }

    /** Selects the goods tab, as a tap on it does, and gives its page. */
    private static View goodsTab(AppCompatActivity main) {
        // The tab label's nearest clickable ancestor takes the tap, the same way a user's tap
        // lands.
        Screens.tap(clickable(main.getWindow().getDecorView(), "商品"));
        // The pager scrolls to the page as the screen draws its frames.
        View decor = main.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(frame);
        }
        // openStore added the store fragment first, so index 0 is the store, and its recommend
        // child's root view is the goods page.
        GoodThingFragment store = (GoodThingFragment) main.getSupportFragmentManager().getFragments().get(0);
        return store.mRecommendFragment.getView();
    }

    /**
     * Uses the default seed of three goods from one hospital and one doctor.
     */
    static AppCompatActivity openStore() {
        return openStore(DATA);
    }

    static AppCompatActivity openStore(String data) {
        Api.start(data);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodThingFragment store = GoodThingFragment.newInstance();
        // The arguments are bound before the fragment is added, and commitNow attaches it
        // synchronously before the looper advances.
        store.bindArgument(true, 6);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        // Half a second of main-looper time lets posted work and the first responses run before
        // the caller looks at any view.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    /**
     * Collects each TextView's text in depth-first pre-order, so the list follows view order,
     * which the index comparisons rely on.
     */
    static List<String> texts(View root) {
        List<String> out = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The view showing this text, or its nearest ancestor that takes clicks. */
    static View clickable(View root, String text) {
        // Only an exact match of the whole text counts; the loop then climbs until it reaches a
        // view with a click listener, and the cast throws if the climb leaves the view tree.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.hasOnClickListeners()) {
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
        // Returns null when no TextView in the subtree has the text; when several do, the first
        // one in pre-order wins.
        return null;
    }

    // Doctor 301's goods (StoreDoctorFragmentTest): those whose package names the doctor.
    private static final String DATA = "{\"products\":[{\"product_id\":\"501\",\"product_name\":\"水光针\",\"images\":[],\"selling_price\":\"3980\",\"hospital_id\":\"201\",\"weight\":2,"
            + "\"packages\":[{\"package_id\":\"5011\",\"selling_price\":\"3980\",\"score\":\"0\",\"doctor\":{\"user_id\":\"301\"}}]},"
            + "{\"product_id\":\"502\",\"product_name\":\"热玛吉\",\"images\":[],\"selling_price\":\"9800\",\"hospital_id\":\"201\","
            + "\"packages\":[{\"package_id\":\"5021\",\"selling_price\":\"9800\",\"score\":\"0\",\"doctor\":{\"user_id\":\"301\"}}]},"
            + "{\"product_id\":\"503\",\"product_name\":\"小气泡\",\"images\":[],\"selling_price\":\"99\",\"hospital_id\":\"201\","
            + "\"packages\":[{\"package_id\":\"5031\",\"selling_price\":\"99\",\"score\":\"0\",\"doctor\":{\"user_id\":\"301\"}}]}],"
            + "\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"上海\"}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"hospital_id\":\"201\"}]}";
}
