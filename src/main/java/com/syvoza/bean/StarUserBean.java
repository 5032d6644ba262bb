/*
 * Holds a user's id and photo as text; the two-argument constructor fills both at once, while the
 * empty one leaves them null until the setters run.
 */
package com.syvoza.bean;

/**
 * A user who liked the content.
 */
public class StarUserBean {
    private String user_id;
    private String user_photo;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public StarUserBean() {
    }

    public StarUserBean(String user_id, String user_photo) {
        this.user_id = user_id;
        this.user_photo = user_photo;
    }
}
