/*
 * Wraps the single user_info object, which is null when absent.
 */
package com.ym.base.bean;

import com.ym.base.user.RCUserInfo;

/**
 * User lookup answer: {"user_info": {...}}.
 */
public class RCUserDetail {
    private RCUserInfo user_info;

    public RCUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(RCUserInfo user_info) {
        this.user_info = user_info;
    }

}
