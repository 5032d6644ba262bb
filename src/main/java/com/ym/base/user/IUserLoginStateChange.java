/*
 * Callbacks for login success, logout and a full refresh carrying RCUserTotal.
 */
package com.ym.base.user;

import com.ym.base.bean.RCLogin;

public interface IUserLoginStateChange {

    //登录成功
    void loginSuccess(RCLogin rsp);
    //退出
    void logout();
    //刷新信息
    void refreshAll(RCUserTotal user);

}
