/*
 * Checks that a nickname typed on the nickname screen is saved on the server and shown on the
 * personal info page. The test loads the user's info before opening the page, then taps the
 * nickname row, types a new name and taps the title's right text. It then waits for the page
 * behind it to update, reads the server's record, and checks that the editor has closed.
 */
package com.syvoza.ui.personal.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NicknameActivityTest {

    static {
        // On a device Retrofit answers on the main thread; it picks that only on a VM named Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * One user, "Lu", with a token, so the info page starts by showing "Lu".
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\"}],"
            + "\"tokens\":{\"tok101\":\"101\"}}";

    @Test
    public void aNewNicknameIsSavedAndShownOnThePersonalInfoPage() {
        ApiServer server = Api.start(DATA);
        Api.signIn("101", "tok101");
        // Loads the user's info into the client first, since the info page reads the name from
        // there when it is set up.
        RCUserClient.asyncUserInfo(null);
        Screens.waitFor(() -> RCUserClient.getUserInfo() != null && "Lu".equals(RCUserClient.getUserInfo().getUser_name()), 10000);

        Activity info = Robolectric.buildActivity(PersonalInfo.class, new Intent()).setup().get();
        TextView nick = info.findViewById(R.id.tv_nick_name);
        assertEquals("Lu", nick.getText().toString());

        Screens.tap(info.findViewById(R.id.rl_alert_nick));
        // Runs the posted tap work so the nickname screen's start is recorded before Screens.next
        // looks for it.
        ShadowLooper.idleMainLooper();
        Activity edit = Screens.next(info);
        assertEquals(NicknameActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.et_nick)).setText("Little Deer");
        Screens.tap(((RCTitleView) edit.findViewById(R.id.title)).getRightTextView());

        // The info page is still alive behind the editor, and its nickname view changes only after
        // the save returns.
        Screens.waitFor(() -> "Little Deer".equals(nick.getText().toString()), 10000);
        assertEquals("Little Deer", server.collection("users").getJSONObject(0).getString("user_name"));
        // Saving also closes the editor.
        assertEquals(true, edit.isFinishing());
    }
}
