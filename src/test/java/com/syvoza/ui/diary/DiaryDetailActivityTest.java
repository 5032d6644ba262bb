/*
 * Checks the diary detail screen: its entries, the album opened from its preview image, its
 * product's booking count, and that it still shows its product when the author is missing. Each
 * test seeds DATA or a text-edited copy of it, opens the screen, and waits for a known text before
 * reading views or the album's adapter. Only the first test routes through the router; the other
 * two build the activity with the route in ARouter.RAW_URI.
 */
package com.syvoza.ui.diary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;

import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// By name: the router keeps the first test's application, which the first test's route without a context needs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    private static final String IMAGE = "{\"image_name\":\"d1.jpg\",\"image_url\":\"\",\"thumbnail_url\":\"\"}";
    /** A diary with its author, doctor, product, hospital and album (its share panel's test uses it too). */
    public static final String DATA = "{\"users\":[" + USER + "],\"diaries\":[{\"diary_group_id\":\"701\","
            + "\"diary_group_title\":\"Eyelid diary\",\"diary_title\":\"Day seven\",\"diary_content\":\"Stitches are out.\","
            + "\"user\":" + USER + ",\"user_id\":\"101\",\"doctor\":{\"user_id\":\"301\",\"user_name\":\"Dr Wang\"},"
            + "\"product\":{\"product_id\":\"501\",\"product_name\":\"Eyelid lift\",\"selling_price\":\"3980\",\"images\":[" + IMAGE + "]},"
            + "\"hospital\":{\"user_id\":\"201\",\"user_name\":\"Huamei\"},\"project\":[{\"project_id\":\"1101\",\"project_name\":\"Eyelids\"}],"
            + "\"album\":{\"images\":[" + IMAGE + "]},\"before_image\":" + IMAGE + ",\"day_num\":7,"
            + "\"star_count\":2,\"collect_count\":0,\"comment_count\":0,\"created_at\":\"2026-03-08 10:00:00\"}]}";

    @Test
    public void aDiaryShowsItsEntriesAndItsAlbumOpensFromThePreview() {
        Api.start(DATA);
        // This route is given without a context, so this test relies on the method order the class
        // fixes.
        RCRouter.start("rcat://DiaryBookDetail?diaryGroupId=701");
        Activity detail = Screens.next(null);
        // Waits for the entry text, which comes from the server, before tapping the preview.
        Screens.waitFor(() -> Screens.texts(detail).contains("Stitches are out."), 10000);

        Screens.tap(detail.findViewById(R.id.iv_before_1));
        Activity album = Screens.next(detail);
        assertEquals(DiaryAlbumActivity.class, album.getClass());
        RecyclerView entries = album.findViewById(R.id.recycler_view);
        DiaryAlbumAdapter adapter = (DiaryAlbumAdapter) entries.getAdapter();
        // The album screen loads its entries itself, so the adapter is polled until it holds one.
        Screens.waitFor(() -> !adapter.getData().isEmpty(), 10000);
        // The single entry is the diary in DATA, and its album holds the one image given there.
        DiaryBean entry = adapter.getData().get(0);
        assertEquals("Day seven", entry.getDiary_title());
        assertEquals(1, entry.getAlbum().getImages().size());
    }

    @Test
    public void aDiaryShowsItsProductsBookingsAsItsBookingCount() {
        // Inserts place_count 12 right after the product name, so the product card's order line
        // should read 12人预约.
        Api.start(DATA.replace("\"product_name\":\"Eyelid lift\",", "\"product_name\":\"Eyelid lift\",\"place_count\":12,"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra(ARouter.RAW_URI, "rcat://DiaryBookDetail?diaryGroupId=701");
        Activity detail = Robolectric.buildActivity(DiaryDetailActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(detail).contains("Eyelid lift"), 10000);
        // The order text is looked up inside product_scroll, the product card, not anywhere on the
        // screen.
        assertEquals("12人预约", ((TextView) detail.findViewById(R.id.product_scroll).findViewById(R.id.tv_product_order)).getText().toString());
    }

    @Test
    public void aDiaryWithoutItsAuthorStillShowsItsProduct() {
        // Removes both the user object and user_id, so the diary has no author.
        Api.start(DATA.replace("\"user\":" + USER + ",\"user_id\":\"101\",", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra(ARouter.RAW_URI, "rcat://DiaryBookDetail?diaryGroupId=701");
        Activity detail = Robolectric.buildActivity(DiaryDetailActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(detail).contains("Eyelid lift"), 10000);
        // g_content stays visible, so the missing author does not hide the content block.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.g_content).getVisibility());
    }
}
