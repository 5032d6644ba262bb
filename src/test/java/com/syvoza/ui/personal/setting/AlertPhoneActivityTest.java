/*
 * Checks that a new phone number is saved only once the code the test server sent to that number
 * is entered. The test seeds a user with one number, signs in, types a new number and requests a
 * code, then reads the code back from the server. It first submits a code that cannot match and
 * checks that the stored number is unchanged. It then submits the real code and waits until the
 * signed-in user's info shows the new number.
 */
package com.syvoza.ui.personal.setting;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AlertPhoneActivityTest {

    /** The new number takes only the code sent to it; then the user's record holds it. */
    @Test
    public void aNewPhoneNumberTakesOnlyTheCodeSentToIt() {
        // One token maps to user 101, whose stored number is the one the failed attempt must leave
        // in place.
        ApiServer server = Api.start("{\"tokens\":{\"tok101\":\"101\"},"
                + "\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\"}]}");
        Api.signIn("101", "tok101");
        AlertPhoneActivity activity = Robolectric.buildActivity(AlertPhoneActivity.class).setup().get();
        // The phone field as the screen's binding (AlertPhoneActivity_ViewBinding) takes it.
        ((EditText) activity.findViewById(R.id.edit_et)).setText("13900000009");
        Screens.tap(activity.findViewById(R.id.tv_get_verify_code));
        // The code is sent by a request off the main thread, so the test polls the server until a
        // code exists for the new number.
        Screens.waitFor(() -> server.smsCode("13900000009") != null, 5000);
        String code = server.smsCode("13900000009");
        EditText codeBox = activity.findViewById(R.id.et_verify_code);
        RCTitleView title = activity.findViewById(com.lihang.R.id.title);

        // A code that differs from the real one: if the server sent "1111" this enters "2222", and
        // for any other code it enters "1111".
        codeBox.setText(code.equals("1111") ? "2222" : "1111");
        Screens.tap(title.getRightTextView());
        // Advances the main looper half a second so the reply to the wrong code is handled before
        // the record is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Reads the record through the API, as the app would, rather than from the server's
        // collections.
        assertTrue(Api.get(server.baseUrl() + "user/info?token=tok101").contains("\"user_phone\":\"13800000001\""));
        codeBox.setText(code);
        Screens.tap(title.getRightTextView());
        // The new number only shows once the app has saved it and reloaded the user's info, so
        // this polls.
        Screens.waitFor(() -> RCUserClient.getUserInfo() != null
                && "13900000009".equals(RCUserClient.getUserInfo().getUser_phone()), 5000);
    }
}
