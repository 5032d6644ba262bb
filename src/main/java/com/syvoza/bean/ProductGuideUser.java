package com.syvoza.bean;

/**
 * A user who recently ordered the product, shown in the product guide.
 */
public class ProductGuideUser {
    private String user_name;
    private String user_photo;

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
