/*
 * Holds an invited user's profile fields and follow flag, and lets shared follow code read and
 * flip that flag through IChangeFocusState.
 */
package com.syvoza.bean;

import com.ym.base.IChangeFocusState;
import com.ym.base.bean.RCCertAttrBean;

/**
 * A user invited by the current user. Follow state toggles locally through is_focus.
 */
public class InviteBean implements IChangeFocusState {
    private String user_id;
    private String user_name;
    private String user_photo;
    private String user_area;
    private RCCertAttrBean cert_attr;
    /**
     * 1 means followed; any other value counts as not followed.
     */
    private int is_focus;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public RCCertAttrBean getCert_attr() {
        return cert_attr;
    }

    public void setCert_attr(RCCertAttrBean cert_attr) {
        this.cert_attr = cert_attr;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public InviteBean() {
    }

    @Override
    public void toggleFocusState() {
        // Maps 1 to 0 and every other value to 1, so a stray 2 becomes 1 and two toggles from 0
        // return to 0.
        is_focus = is_focus == 1 ? 0 : 1;
    }

    @Override
    public String obtainIdParamKey() {
        // Both constants come from IChangeFocusState and mark this item as a user.
        return ID_PARAM_USER;
    }

    @Override
    public String obtainChangeStateId() {
        // The user id is the id that the follow state changes for.
        return user_id;
    }

    @Override
    public String obtainFocusType() {
        return CHANGE_TYPE_USER;
    }

    @Override
    public boolean obtainFocusState() {
        // True only when is_focus is exactly 1, the same test toggleFocusState uses.
        return is_focus == 1;
    }
}
