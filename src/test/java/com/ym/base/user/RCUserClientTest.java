package com.ym.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ym.base.bean.RCLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RCUserClientTest {

    @Test
    public void aLoginIsSavedAndTheObserversToldThenLogoutClearsIt() {
        List<String> events = new ArrayList<>();
        RCUserClient.registerUserStateChangeObserver(new SimpleUserLoginStateLifecycle() {
            @Override
            public void loginSuccess(RCLogin login) {
                events.add("login " + login.getUser_id());
            }

            @Override
            public void logout() {
                events.add("logout");
            }
        });
        assertFalse(RCUserClient.isLogin());
        assertNull(RCUserClient.getLogin());

        RCLogin login = new RCLogin();
        login.setUser_id("101");
        login.setToken("tok101");
        RCUserClient.notifyLoginSuccess(login);

        assertTrue(RCUserClient.isLogin());
        assertEquals("tok101", RCUserClient.getToken());
        assertEquals("101", RCUserClient.getLogin().getUser_id());

        RCUserClient.logout();

        assertFalse(RCUserClient.isLogin());
        assertEquals("", RCUserClient.getToken());
        assertNull(RCUserClient.getLogin());
        assertEquals(List.of("login 101", "logout"), events);
    }
}
