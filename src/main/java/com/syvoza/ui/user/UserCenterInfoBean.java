/*
 * Holds profile data for a user center screen: the user's info and statistics objects, whether
 * they are followed, remark, type, attributes, photo, hospital, name and im_id. Each field has a
 * plain getter and setter that store and return the given reference as it is, so nested objects
 * such as user_info or hospital are shared with whoever passed them in. It also implements
 * IChangeFocusState alongside these accessors.
 */
package com.syvoza.ui.user;

import com.syvoza.bean.HospitalBean;
import com.ym.base.IChangeFocusState;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.user.RCUserAttributes;

public class UserCenterInfoBean  implements IChangeFocusState {

    /**
     * Getters hand back these nested objects by reference, so a change made through one is seen by
     * every holder of this bean.
     */
    private RCOtherUserInfo user_info;
    private RCUserStatistic user_statistic;
    /**
     * Read and written only through isIs_focus and setIs_focus, whose names follow the bean naming
     * pattern applied to the field name as it stands.
     */
    private boolean is_focus;
    private String user_remark;
    private String user_type;
    private RCUserAttributes user_attributes;
    private String user_photo;

    /**
     * Kept apart from user_info, so a screen reading hospital data gets null unless a hospital was
     * set.
     */
    private HospitalBean hospital;

    private String user_name;
    private String im_id;

    public RCOtherUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(RCOtherUserInfo user_info) {
        this.user_info = user_info;
    }

    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    public boolean isIs_focus() {
        return is_focus;
    }

    public void setIs_focus(boolean is_focus) {
        this.is_focus = is_focus;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public RCUserAttributes getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(RCUserAttributes user_attributes) {
        this.user_attributes = user_attributes;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String obtainChangeStateId() {
        return null;
    }

    @Override
    public String obtainIdParamKey() {
        return null;
    }

    @Override
    public String obtainFocusType() {
        return null;
    }

    @Override
    public boolean obtainFocusState() {
        return false;
    }

    @Override
    public void toggleFocusState() {

    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }
}
