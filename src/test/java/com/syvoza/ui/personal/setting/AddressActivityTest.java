/*
 * Walks one address through add, edit and delete. AddressActivity lists the user's addresses, and
 * each action opens AddressEditActivity. The editor's result is passed back to the list by hand,
 * and then the list rows and the server's addresses collection are checked. The area is chosen
 * through three chained alert dialogs, taking the first item each time.
 */
package com.syvoza.ui.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.widget.RCTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class AddressActivityTest {

    /**
     * One user and a token that maps tok101 to that user. There are no addresses, so the list
     * starts empty.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\"}],"
            + "\"tokens\":{\"tok101\":\"101\"}}";

    private static void loggedIn() {
        Api.signIn("101", "tok101");
    }

    /**
     * Measures and lays out the list again at its current bounds, so that rows for new or changed
     * data are bound and their view holders can be found.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv;
    }

    /**
     * Counts the rows in the adapter's data rather than the row views on screen.
     */
    private static int rows(Activity activity) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData().size();
    }

    /** Opens the editor from the list (the add action, or a row's edit button) and returns it. */
    private static Activity open(Activity list, View trigger) {
        // Idles the main looper after the tap so the start request is made before Screens.next
        // fetches the editor.
        Screens.tap(trigger);
        ShadowLooper.idleMainLooper();
        return Screens.next(list);
    }

    /** The editor closes with its result; the list gets it back as the app would deliver it. */
    private static void closeAndReturn(Activity list, Activity edit) {
        Screens.waitFor(edit::isFinishing, 10000);
        // Passes only the result code, with no data intent; the list reacts to the code alone.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
    }

    private static void pickFirstArea(Activity edit) {
        Screens.tap(edit.findViewById(R.id.rl_sel_city));
        // Picks three levels in turn, each from the dialog that the previous pick opens.
        for (int level = 0; level < 3; level++) {
            Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(0);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anAddressIsAddedEditedAndDeleted() {
        ApiServer server = Api.start(DATA);
        loggedIn();
        Activity list = Robolectric.buildActivity(AddressActivity.class, new Intent()).setup().get();
        RCTitleView title = list.findViewById(R.id.title);

        Activity add = open(list, title.getRightTextView());
        assertEquals(AddressEditActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_consignee)).setText("Lu Wei");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("1 Garden Road");
        pickFirstArea(add);
        Screens.tap(add.findViewById(R.id.ll_save));
        closeAndReturn(list, add);
        // The new address appears in the list once the server holds it.
        Screens.waitFor(() -> rows(list) == 1, 10000);
        JSONObject stored = server.collection("addresses").getJSONObject(0);
        assertEquals("Lu Wei", stored.getString("user_name"));
        // The area is stored as one string: the names of the first items from the three area
        // dialogs, joined with no separator.
        assertEquals("北京市北京市东城区", stored.getString("user_area"));
        assertEquals("101", stored.getString("user_id"));

        RecyclerView.ViewHolder row = list(list).findViewHolderForAdapterPosition(0);
        // A row's edit button reopens the editor with the stored fields filled in.
        Activity edit = open(list, row.itemView.findViewById(R.id.ll_edit));
        assertEquals("1 Garden Road", ((EditText) edit.findViewById(R.id.et_detail_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("2 River Road");
        Screens.tap(edit.findViewById(R.id.ll_save));
        closeAndReturn(list, edit);
        assertEquals("更新成功！", ShadowToast.getTextOfLatestToast());
        // The row shows area and street joined. The wait also requires the row to be bound again
        // after the update.
        Screens.waitFor(() -> list(list).findViewHolderForAdapterPosition(0) != null && Screens.texts(list).contains("北京市北京市东城区2 River Road"), 10000);
        assertEquals("2 River Road", server.collection("addresses").getJSONObject(0).getString("user_address"));

        row = list(list).findViewHolderForAdapterPosition(0);
        Activity delete = open(list, row.itemView.findViewById(R.id.ll_edit));
        // The editor's right title action deletes the address and closes the editor, with its
        // result returned the same way as after a save.
        Screens.tap(((RCTitleView) delete.findViewById(R.id.title)).getRightTextView());
        closeAndReturn(list, delete);
        Screens.waitFor(() -> rows(list) == 0, 10000);
        assertTrue(server.collection("addresses").isEmpty());
    }
}
