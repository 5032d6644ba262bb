/*
 * Holds a user's basic profile (identity, contact, type, location, messaging login, registration
 * source, counters) together with certificate attributes and statistics, and exposes it through
 * plain getters and setters. It also implements IChangeFocusState so a user can be passed where a
 * focus target is expected: the id comes from user_id, the key and type are fixed strings, and the
 * focus state is always reported as false, with toggling doing nothing. A static isMan helper
 * checks a sex string.
 */
package com.ym.base.user;

import android.text.TextUtils;

import com.ym.base.IChangeFocusState;
import com.ym.base.bean.RCCertAttrBean;
import com.ym.base.bean.RCUserStatistic;

public class RCUserInfo implements IChangeFocusState {

    /**
     * String values declared for user types; nothing in this class checks user_type against them,
     * so user_type may hold any other string.
     */
    public static final String TYPE_NORMAL = "general";//普通用户
    public static final String TYPE_DOCTOR = "doctor";//医生
    public static final String TYPE_HOSPITAL = "hospital";//医院

    /**
     * Every profile field here is a String, including latitude, longitude and birthday, so callers
     * parse them as needed; unset ones are null.
     */
    private String user_id, user_name, user_phone, user_type, user_sex,
            user_birthday, user_email, user_business, user_state,
            user_address, user_photo, user_area, user_longitude, user_latitude,
            im_uuid, im_password, source, register_channel, signature;

    /**
     * Int fields default to 0 when not set; the class does not restrict them to any range.
     */
    private int create_id, display,is_zy, is_unlock_face;

    private String created_at, updated_at, invite_code;

    /**
     * Nested beans may be null; getters return them without creating defaults.
     */
    private RCCertAttrBean cert_attr;
    private RCUserStatistic user_statistic;

    public RCCertAttrBean getCert_attr() {
        return cert_attr;
    }

    public void setCert_attr(RCCertAttrBean cert_attr) {
        this.cert_attr = cert_attr;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public int getIs_zy() {
        return is_zy;
    }

    public void setIs_zy(int is_zy) {
        this.is_zy = is_zy;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public String getUser_latitude() {
        return user_latitude;
    }

    public void setUser_latitude(String user_latitude) {
        this.user_latitude = user_latitude;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getIm_uuid() {
        return im_uuid;
    }

    public void setIm_uuid(String im_uuid) {
        this.im_uuid = im_uuid;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getRegister_channel() {
        return register_channel;
    }

    public void setRegister_channel(String register_channel) {
        this.register_channel = register_channel;
    }

    public String getUser_business() {
        return user_business;
    }

    public void setUser_business(String user_business) {
        this.user_business = user_business;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getUser_longitude() {
        return user_longitude;
    }

    public void setUser_longitude(String user_longitude) {
        this.user_longitude = user_longitude;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getIs_unlock_face() {
        return is_unlock_face;
    }

    public void setIs_unlock_face(int is_unlock_face) {
        this.is_unlock_face = is_unlock_face;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Uses user_id as the id for focus changes, so it is null until user_id is set.
     */
    @Override
    public String obtainChangeStateId() {
        return user_id;
    }

    /**
     * Always false: this class keeps no focus flag, so callers that read it get false regardless
     * of any earlier toggle.
     */
    @Override
    public boolean obtainFocusState() {
        return false;
    }

    /**
     * Both this key and the type below are constants, identical for every instance.
     */
    @Override
    public String obtainIdParamKey() {
        return "focus_user_id";
    }

    @Override
    public String obtainFocusType() {
        return "user";
    }

    /**
     * Empty: calling it changes nothing, which keeps obtainFocusState consistently false.
     */
    @Override
    public void toggleFocusState() {

    }

    /**
     * Holds its own RCUserStatistic, separate from the one RCUserTotal carries; setting one does
     * not update the other.
     */
    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    /**
     * Case-sensitive match against the literal "men" via TextUtils.equals, which accepts null:
     * isMan("men") is true, while isMan("Men"), isMan("man") and isMan(null) are all false.
     */
    public static boolean isMan(String sex){
        return TextUtils.equals(sex,"men");
    }
}
