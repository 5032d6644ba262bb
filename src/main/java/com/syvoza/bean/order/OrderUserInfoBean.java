/*
 * Holds a user's phone string, unvalidated and null until set.
 */
package com.syvoza.bean.order;

public class OrderUserInfoBean {
    private String user_phone;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
