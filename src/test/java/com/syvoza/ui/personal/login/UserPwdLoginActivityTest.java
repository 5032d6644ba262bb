package com.syvoza.ui.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserPwdLoginActivityTest {

    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\","
            + "\"password\":\"123456\",\"im_password\":\"x\"}]}";

    @Test
    public void passwordLoginRejectsAWrongPasswordThenLogsIn() {
        Api.start(DATA);
        RCRouter.startLogin();
        ShadowLooper.idleMainLooper();
        Activity select = Screens.next(null);
        assertEquals(SelectLoginJPushActivity2.class, select.getClass());
        // No one-click login here (App.enableJPushLoginCode() != 7000): the code login opens instead.
        Activity code = Screens.next(select);
        assertEquals(FreeLoginActivity.class, code.getClass());
        code.findViewById(R.id.tv_user_login).performClick();
        ShadowLooper.idleMainLooper();
        Activity pwd = Screens.next(code);
        assertEquals(UserPwdLoginActivity.class, pwd.getClass());

        ((CheckBox) pwd.findViewById(R.id.cbProtocol)).setChecked(true);
        ((EditText) pwd.findViewById(R.id.et_input)).setText("13800000001");
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("654321");
        androidx.lifecycle.ViewModelProviders.of((androidx.fragment.app.FragmentActivity) pwd).get(com.ym.base.user.UserLoginViewModel.class).getLoginFailed().observeForever(e -> System.out.println("DBG failed " + e.getErrorMsg()));
        pwd.findViewById(R.id.tv_submit).performClick();
        try { Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000); } finally { System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast() + " " + ShadowToast.shownToastCount()); }
        assertFalse(RCUserClient.isLogin());
        assertFalse(pwd.isFinishing());

        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        pwd.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(RCUserClient::isLogin, 10000);
        ShadowLooper.idleMainLooper();
        assertEquals("101", RCUserClient.getUserId());
        assertTrue(pwd.isFinishing());
    }
}
