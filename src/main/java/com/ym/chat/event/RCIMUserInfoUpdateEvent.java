/*
 * Carries one RCIMUserInfo as an event announcing that the other user's profile has changed.
 */
package com.ym.chat.event;

import com.ym.chat.RCIMUserInfo;

/**
 * @description 对方用户信息变更通知
 */
public class RCIMUserInfoUpdateEvent {

    private RCIMUserInfo info;

    public RCIMUserInfoUpdateEvent(RCIMUserInfo info) {
        this.info = info;
    }

    public RCIMUserInfo getInfo() {
        return info;
    }
}
