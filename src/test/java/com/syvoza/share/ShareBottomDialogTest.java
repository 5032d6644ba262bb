package com.syvoza.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.diary.DiaryDetailActivityTest;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShareBottomDialogTest {

    /** A diary's share panel: 内容举报 closes it and opens the report reasons where it was. */
    @Test
    public void reportOpensTheReportReasons() {
        Api.start(DiaryDetailActivityTest.DATA);
        RCRouter.start("rcat://DiaryBookDetail?diaryGroupId=701");
        AppCompatActivity detail = (AppCompatActivity) Screens.next(null);
        Screens.waitFor(() -> Screens.texts(detail).contains("Stitches are out."), 10000);
        // the title's share button
        Screens.tap(detail.findViewById(R.id.tv_right));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PopupWindow share = Screens.popup();
        // the panel's last row, scrolled to as a user does
        RecyclerView items = share.getContentView().findViewById(R.id.rv_share);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Screens.tap(Screens.itemWith(share.getContentView(), "内容举报"));
        assertFalse(share.isShowing());

        // the report popup shows its reasons
        PopupWindow report = Screens.popup();
        assertNotNull(report);
        assertNotNull(report.getContentView().findViewById(R.id.tv_content_1));
    }
}
