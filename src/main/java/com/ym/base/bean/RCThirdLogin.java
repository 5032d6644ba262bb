package com.ym.base.bean;

/**
 * Answer to a third-party (WeChat/QQ/one-click) login. Without has_user the account still
 * has to be bound to a phone; the token is kept for that.
 */
public class RCThirdLogin {
    private String token;
    private boolean has_user;
    private boolean is_new_user;
    private RCUserDetail user_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isHas_user() {
        return has_user;
    }

    public void setHas_user(boolean has_user) {
        this.has_user = has_user;
    }

    public boolean getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public RCUserDetail getUser_info() {
        return user_info;
    }

    public void setUser_info(RCUserDetail user_info) {
        this.user_info = user_info;
    }

}
