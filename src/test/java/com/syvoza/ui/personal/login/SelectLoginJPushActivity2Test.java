/*
 * Checks the one-click login. With READ_PHONE_STATE granted and a device number set through the
 * device.phone system property, starting the login lands on SelectLoginJPushActivity2 and ends
 * with the owner of that number logged in. The property is cleared after each test so it cannot
 * reach other tests in the same process.
 */
package com.syvoza.ui.personal.login;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectLoginJPushActivity2Test {

    @After
    public void forgetTheDevicePhone() {
        System.clearProperty("device.phone");
    }

    /** With the phone-state permission, the login opens the one-click page, whose token logs in the device's number. */
    @Test
    public void oneClickLoginLogsInTheUserOfTheDevicesNumber() {
        // Two users with distinct phones. The device number set below is Tao's, so ending as user
        // 102 rather than 101 shows that the number decided the login.
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\",\"im_password\":\"x\"},"
                + "{\"user_id\":\"102\",\"user_name\":\"Tao\",\"user_phone\":\"13800000002\",\"im_password\":\"y\"}]}");
        System.setProperty("device.phone", "13800000002");
        // Logs out first, so that a login left over from an earlier test cannot satisfy the waits
        // below.
        RCUserClient.logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowLooper.idleMainLooper();  // the one-click pre-check the app ran at start answers
        RCRouter.startLogin();
        ShadowLooper.idleMainLooper();
        Activity select = Screens.next(null);
        assertEquals(SelectLoginJPushActivity2.class, select.getClass());
        Screens.waitFor(RCUserClient::isLogin, 10000);
        Screens.waitFor(() -> "102".equals(RCUserClient.getUserId()), 10000);
    }
}
