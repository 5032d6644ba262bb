/*
 * Empty overrides of loginSuccess, logout and refreshAll, so subclasses override only the
 * callbacks they need.
 */
package com.ym.base.user;

import com.ym.base.bean.RCLogin;

public class SimpleUserLoginStateLifecycle extends UserLoginStateLifecycle {

    @Override
    public void loginSuccess(RCLogin rsp) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void refreshAll(RCUserTotal user) {
    }
}
