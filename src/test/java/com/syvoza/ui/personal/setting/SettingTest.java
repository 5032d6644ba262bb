/*
 * Covers the settings screen's sign-out, account revocation and birthday editing against a test
 * server. Each test starts the server with the same single user and signs in through loggedIn.
 * wentHome then checks that the app started the main screen. Sign-out takes effect at once.
 * Revocation removes the server record first and ends the login only when the user confirms the
 * dialog. The birthday test goes from settings to personal info, turns the day wheel and checks
 * both the label and the server record.
 */
package com.syvoza.ui.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.main.MainActivity;
import com.ym.base.user.RCUserClient;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingTest {

    /**
     * User 101 has a birthday of 1995-03-07, so the birthday test starts from a known day.
     */
    private static final String DATA = "{\"tokens\":{\"tok101\":\"101\"},"
            + "\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\",\"user_birthday\":\"1995-03-07\"}]}";

    /**
     * Signs in as user 101 with the token the seed data maps to that user.
     */
    private static void loggedIn() {
        Api.signIn("101", "tok101");
    }

    /** The screen the app went to next: the main screen's home tab after a sign-out. */
    private static void wentHome() {
        // Runs pending main-thread work so the start of the next screen is recorded.
        ShadowLooper.idleMainLooper();
        // Takes the most recent recorded start from the application's queue, so calling this again
        // checks the next start only.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingOutAndRevokingTheAccountBothEndTheLogin() {
        ApiServer server = Api.start(DATA);
        loggedIn();
        Activity setting = Robolectric.buildActivity(Setting.class, new Intent()).setup().get();
        // Sign-out has no server round trip here: the login state, the token and the toast are all
        // checked right after the tap.
        Screens.tap(setting.findViewById(R.id.rl_logout));
        assertFalse(RCUserClient.isLogin());
        assertEquals("", RCUserClient.getToken());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        wentHome();

        // Signs in again, since sign-out cleared the login the revocation screen needs.
        loggedIn();
        Activity revoke = Robolectric.buildActivity(AccountRevokeActivity.class, new Intent()).setup().get();
        Screens.tap(revoke.findViewById(R.id.btn_account_revoke));
        // The confirmation dialog shows only after the revocation request returns, so the test
        // waits for it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        // By the time the dialog shows, the server no longer holds any user whose JSON contains
        // "101".
        assertNull(server.collection("users").stream().filter(u -> u.toString().contains("\"101\"")).findFirst().orElse(null));
        // Still signed in until the user confirms.
        assertTrue(RCUserClient.isLogin());
        // Confirming the dialog is what signs the user out, and the same home start as after
        // sign-out follows.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        ShadowLooper.idleMainLooper();
        assertFalse(RCUserClient.isLogin());
        wentHome();
    }

    @Test
    public void aBirthdayPickedInTheDialogIsSavedAndShown() {
        ApiServer server = Api.start(DATA);
        loggedIn();
        // Loads the user's info first, so personal info shows the seeded birthday when it opens.
        RCUserClient.asyncUserInfo(null);
        Screens.waitFor(() -> RCUserClient.getUserInfo() != null && "Lu".equals(RCUserClient.getUserInfo().getUser_name()), 10000);
        Activity setting = Robolectric.buildActivity(Setting.class, new Intent()).setup().get();
        Screens.tap(setting.findViewById(R.id.rl_edit_personal_info));
        PersonalInfo info = (PersonalInfo) Screens.next(setting);
        TextView birthday = info.findViewById(R.id.tv_birthday);
        assertEquals("1995-03-07", birthday.getText().toString());

        Screens.tap(info.findViewById(R.id.rl_alert_birthday));
        // The birthday picker is a dialog fragment added under the tag "birth"; its view holds the
        // year, month and day wheels.
        View dialog = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("birth")).requireView();
        // The day wheel turned from 7 to 9.
        ((WheelView) dialog.findViewById(R.id.item_day).findViewById(R.id.wheelView)).setCurrentItem(8);
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        Screens.waitFor(() -> "1995-03-09".equals(birthday.getText().toString()), 10000);
        // The server's record takes the same date string that the label shows.
        assertEquals("1995-03-09", server.collection("users").getJSONObject(0).getString("user_birthday"));
    }
}
