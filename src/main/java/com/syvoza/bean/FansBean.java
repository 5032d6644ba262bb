/*
 * Wraps a user and a follow flag so a list row can show and flip the follow state through
 * IChangeFocusState, with focus type "user" and id parameter key "focus_user_id".
 */
package com.syvoza.bean;

import com.ym.base.IChangeFocusState;
import com.ym.base.user.RCUserInfo;

public class FansBean implements IChangeFocusState {
    private RCUserInfo user;
    private boolean focus_me;

    public RCUserInfo getUser() {
        return user;
    }

    public void setUser(RCUserInfo user) {
        this.user = user;
    }

    public boolean isFocus_me() {
        return focus_me;
    }

    public void setFocus_me(boolean focus_me) {
        this.focus_me = focus_me;
    }

    /**
     * Reads the id from user, so user must be set before this is called.
     */
    @Override
    public String obtainChangeStateId() {
        return user.getUser_id();
    }

    /**
     * Only flips the local flag; no request is made here.
     */
    @Override
    public void toggleFocusState() {
        this.focus_me = !this.focus_me;
    }

    @Override
    public boolean obtainFocusState() {
        return focus_me;
    }

    @Override
    public String obtainFocusType() {
        return "user";
    }

    @Override
    public String obtainIdParamKey() {
        return "focus_user_id";
    }
}
