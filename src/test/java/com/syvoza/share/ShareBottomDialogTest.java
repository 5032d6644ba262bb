package com.syvoza.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareBottomDialogTest {

    private static final String USER = "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_type\":\"user\"}";
    private static final String IMAGE = "{\"image_name\":\"d1.jpg\",\"image_url\":\"\",\"thumbnail_url\":\"\"}";
    private static final String DATA = "{\"users\":[" + USER + "],\"diaries\":[{\"diary_group_id\":\"701\","
            + "\"diary_group_title\":\"Eyelid diary\",\"diary_title\":\"Day seven\",\"diary_content\":\"Stitches are out.\","
            + "\"user\":" + USER + ",\"user_id\":\"101\",\"doctor\":{\"user_id\":\"301\",\"user_name\":\"Dr Wang\"},"
            + "\"product\":{\"product_id\":\"501\",\"product_name\":\"Eyelid lift\",\"selling_price\":\"3980\",\"images\":[" + IMAGE + "]},"
            + "\"hospital\":{\"user_id\":\"201\",\"user_name\":\"Huamei\"},\"album\":{\"images\":[" + IMAGE + "]},"
            + "\"created_at\":\"2026-03-08 10:00:00\"}]}";

    /** A diary's share panel: 内容举报 opens the report reasons where the panel was; a reason asks to confirm. */
    @Test
    public void reportOpensTheReasonsAndAReasonAsksToConfirm() {
        Api.start(DATA);
        RCRouter.start("rcat://DiaryBookDetail?diaryGroupId=701");
        AppCompatActivity detail = (AppCompatActivity) Screens.next(null);
        Screens.waitFor(() -> Screens.texts(detail).contains("Stitches are out."), 10000);
        Screens.tap(detail.findViewById(R.id.tv_right));
        PopupWindow share = Screens.popup();
        Screens.tap(Screens.itemWith(share.getContentView(), "内容举报"));
        assertFalse(share.isShowing());

        PopupWindow report = Screens.popup();
        Screens.tap(report.getContentView().findViewById(R.id.tv_content_1));
        assertFalse(report.isShowing());
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("message"));
    }
}
