/*
 * Covers the password login and the SMS-code login against an ApiServer holding one user, 101,
 * with phone 13800000001 and password 123456. The password test goes from RCRouter.startLogin
 * through SelectLoginJPushActivity2 and FreeLoginActivity to UserPwdLoginActivity. It fails once
 * with a wrong password and then logs in. The code test checks when FreeLoginActivity enables its
 * submit button, reads the code the server sent, and rejects a wrong code before accepting the
 * right one.
 */
package com.syvoza.ui.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserPwdLoginActivityTest {

    static {
        // On a device Retrofit answers on the main thread; it picks that only on a VM named Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\","
            + "\"password\":\"123456\",\"im_password\":\"x\"}]}";

    @Test
    public void passwordLoginRejectsAWrongPasswordThenLogsIn() {
        Api.start(DATA);
        RCUserClient.logout();  // the methods share one process
        RCRouter.startLogin();
        ShadowLooper.idleMainLooper();
        Activity select = Screens.next(null);
        assertEquals(SelectLoginJPushActivity2.class, select.getClass());
        // One-click login also needs the phone-state permission, not granted here: the code login
        // opens instead, and from it the password login.
        Activity code = Screens.next(select);
        assertEquals(FreeLoginActivity.class, code.getClass());
        Screens.tap(code.findViewById(R.id.tv_user_login));
        ShadowLooper.idleMainLooper();
        Activity pwd = Screens.next(code);
        assertEquals(UserPwdLoginActivity.class, pwd.getClass());

        ((CheckBox) pwd.findViewById(R.id.cbProtocol)).setChecked(true);
        ((EditText) pwd.findViewById(R.id.et_input)).setText("13800000001");
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("654321");
        // With 654321 against the stored 123456, the login is refused. The error toast appears,
        // nobody is logged in, and the screen stays open for another try.
        Screens.tap(pwd.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(RCUserClient.isLogin());
        assertFalse(pwd.isFinishing());

        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        // The same screen resubmits with the right password. Success logs in user 101 and finishes
        // the screen.
        Screens.tap(pwd.findViewById(R.id.tv_submit));
        Screens.waitFor(RCUserClient::isLogin, 10000);
        ShadowLooper.idleMainLooper();
        // The user record follows the login.
        Screens.waitFor(() -> "101".equals(RCUserClient.getUserId()), 10000);
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void codeLoginTakesOnlyAPhoneNumberThenOnlyTheCodeSent() {
        ApiServer server = Api.start(DATA);
        RCUserClient.logout();  // the methods share one process
        Activity free = Robolectric.buildActivity(FreeLoginActivity.class, new Intent()).setup().get();
        View submit = free.findViewById(R.id.tv_submit);
        EditText phone = free.findViewById(R.id.et_input);
        ((CheckBox) free.findViewById(R.id.cbProtocol)).setChecked(true);
        // Ten digits keep submit disabled.
        phone.setText("1380000000");
        assertFalse(submit.isEnabled());
        // Eleven digits starting with 2 still keep it disabled; the accepted number below starts
        // with 1.
        phone.setText("23800000001");
        assertFalse(submit.isEnabled());
        phone.setText("13800000001");
        assertTrue(submit.isEnabled());
        ((CheckBox) free.findViewById(R.id.cbProtocol)).setChecked(false);
        // Unticking the protocol box disables submit even when the number is valid. The box is
        // ticked again before submitting.
        assertFalse(submit.isEnabled());
        ((CheckBox) free.findViewById(R.id.cbProtocol)).setChecked(true);

        Screens.tap(submit);
        ShadowLooper.idleMainLooper();
        Activity verify = Screens.next(free);
        assertEquals(VerifyCodeLoginActivity.class, verify.getClass());
        // The code is sent asynchronously; smsCode returns null until the server has recorded a
        // code for this phone.
        Screens.waitFor(() -> server.smsCode("13800000001") != null, 10000);
        TextView resend = verify.findViewById(R.id.tvSendCode);
        // Resend is disabled right after the code goes out.
        assertFalse(resend.isEnabled());
        String code = server.smsCode("13800000001");

        // The first EditText inside the code view takes the whole code in a single setText.
        EditText boxes = findEditText(verify.findViewById(R.id.codeView));
        // Chooses a wrong code that must differ from the real one: 2222 if the server sent 1111,
        // otherwise 1111.
        String wrong = code.equals("1111") ? "2222" : "1111";
        boxes.setText(wrong);
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(RCUserClient.isLogin());
        // A rejected code clears the input, so the right code is entered into an empty field.
        assertEquals("", boxes.getText().toString());

        boxes.setText(code);
        Screens.waitFor(RCUserClient::isLogin, 10000);
        // The user record follows the login.
        Screens.waitFor(() -> "101".equals(RCUserClient.getUserId()), 10000);
        ShadowLooper.idleMainLooper();
        assertTrue(verify.isFinishing());
    }

    /**
     * Depth-first search that returns the first EditText at or below view, or null if there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
