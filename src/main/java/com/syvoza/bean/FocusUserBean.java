/*
 * Pairs a followed user with a follow flag kept here. The id, parameter key and focus type come
 * from focus_user, while the state is local.
 */
package com.syvoza.bean;

import com.ym.base.IChangeFocusState;
import com.ym.base.user.RCUserInfo;

public class FocusUserBean implements IChangeFocusState {

    private RCUserInfo focus_user;

    /**
     * Starts true and changes only through toggleFocusState; the user's own follow state is never
     * read.
     */
    private boolean focusState = true;

    public RCUserInfo getFocus_user() {
        return focus_user;
    }

    public void setFocus_user(RCUserInfo focus_user) {
        this.focus_user = focus_user;
    }

    @Override
    public String obtainChangeStateId() {
        return this.focus_user.obtainChangeStateId();
    }

    @Override
    public void toggleFocusState() {
        this.focusState = !this.focusState;
    }

    @Override
    public boolean obtainFocusState() {
        return focusState;
    }

    @Override
    public String obtainIdParamKey() {
        return this.focus_user.obtainIdParamKey();
    }

    @Override
    public String obtainFocusType() {
        return this.focus_user.obtainFocusType();
    }
}
