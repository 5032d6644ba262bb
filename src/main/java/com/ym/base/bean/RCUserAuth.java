/*
 * Holds one authorization record for a user: ids, a union id and app id, a nickname and photo, a
 * state and social type, and timestamps kept as strings. It only carries data through getters and
 * setters, with no parsing or checks.
 */
package com.ym.base.bean;

public class RCUserAuth {

    private String unionid;
    /**
     * The numeric ids in this class are int and read 0 until set, while the text fields read null.
     */
    private int auth_id;
    /**
     * Times are stored as raw strings, not parsed to dates, here and in created_at and updated_at.
     */
    private String last_login_time;
    /**
     * Stored apart from user_id; each has its own setter and the two are never compared here.
     */
    private int before_user_id;
    private String auth_state;
    private String created_at;
    private String social_type;
    private String updated_at;
    private int user_id;
    private String nick_name;
    private String auth_identify;
    private String user_photo;
    private String app_id;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getBefore_user_id() {
        return before_user_id;
    }

    public void setBefore_user_id(int before_user_id) {
        this.before_user_id = before_user_id;
    }

    public String getAuth_state() {
        return auth_state;
    }

    public void setAuth_state(String auth_state) {
        this.auth_state = auth_state;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSocial_type() {
        return social_type;
    }

    public void setSocial_type(String social_type) {
        this.social_type = social_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAuth_identify() {
        return auth_identify;
    }

    public void setAuth_identify(String auth_identify) {
        this.auth_identify = auth_identify;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
