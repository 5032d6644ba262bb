/*
 * Three strings: id, display name and photo. Each is null when absent.
 */
package com.ym.base.bean;

/**
 * Short user info attached to content.
 */
public class UserBean {
    private String user_id;
    private String user_name;
    private String user_photo;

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

}
