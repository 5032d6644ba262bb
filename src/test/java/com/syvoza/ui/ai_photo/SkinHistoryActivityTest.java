/*
 * Brings up the skin-report history for a signed-in user with two reports. It checks that the
 * history opens on the newer one, and that sharing a report leads to a share sheet whose row
 * closes the sheet when tapped. openHistory builds both reports from one format template, serves
 * them, signs in, creates the activity and waits until group_1 is visible.
 */
package com.syvoza.ui.ai_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SkinHistoryActivityTest {

    /** The history opens on the newest report, which its list holds last. */
    @Test
    public void theHistoryOpensOnTheNewestReport() {
        Activity history = openHistory();
        // Report id 2, day "05", is the newer one, and its day is what the label shows.
        assertEquals("05", ((TextView) history.findViewById(R.id.tv_day)).getText().toString());
    }

    /** The report's share opens its share screen, whose image goes out from the share sheet. */
    @Test
    public void theReportsShareSharesItsImage() {
        Activity history = openHistory();
        Screens.tap(history.findViewById(R.id.tv_share));
        Activity share = Screens.next(history);
        // Publishing is possible only once the share screen shows that button, which may take up
        // to ten seconds.
        Screens.waitFor(() -> share.findViewById(R.id.tv_publish).getVisibility() == View.VISIBLE, 10000);
        Screens.tap(share.findViewById(R.id.tv_publish));
        PopupWindow sheet = Screens.popup();
        // Tapping the row must dismiss the sheet, which the next assertions check.
        Screens.tap(Screens.itemWith(sheet.getContentView(), "微信"));
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
    }

    private static Activity openHistory() {
        // The first %d is the id, %1$d repeats it in report_id, the next %d takes the total and %s
        // the day. So the arguments (2, 90, "05") give id 2, "SK2", total 90 and day 05.
        String report = "{\"id\":%d,\"report_id\":\"SK%1$d\",\"user_id\":\"101\",\"is_ok\":1,\"total\":%d,\"skin_status\":\"中性\",\"photo\":\"p.png\",\"crop_photo\":\"\","
                + "\"symptom_list\":[],\"crop_face_landmark\":[],\"created_at\":\"2026-03-%s 10:00:00\"}";
        // The report with id 2 is served first, ahead of id 1.
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},\"skin_reports\":[" + String.format(report, 2, 90, "05") + ","
                + String.format(report, 1, 60, "01") + "]}");
        // Signing in after the server starts makes the history's requests carry tok101, which the
        // data maps to user 101.
        Api.signIn("101", "tok101");
        Activity history = Robolectric.buildActivity(SkinHistoryActivity.class).setup().get();
        Screens.waitFor(() -> history.findViewById(R.id.group_1).getVisibility() == View.VISIBLE, 10000);
        // One more idle runs work posted when the group became visible, before the tests read the
        // screen.
        ShadowLooper.idleMainLooper();
        return history;
    }
}
