/*
 * Plain holder for the login fields, filled from JSON by field name. The three strings stay null
 * and is_new_user stays false when the answer leaves them out.
 */
package com.ym.base.bean;

/**
 * The login answer kept for the session: token, user id and IM password.
 */
public class RCLogin {
    private String token;
    private String user_id;
    private String im_password;
    private boolean is_new_user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    /**
     * Named getIs_new_user, not isIs_new_user; callers use this name.
     */
    public boolean getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

}
