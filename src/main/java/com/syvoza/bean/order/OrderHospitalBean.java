/*
 * Holds one order party's profile: text fields user_id, im_id, name, photo and address, plus an
 * OrderUserAttributesBean. It is a plain holder with no logic, so each field stays null until set,
 * and the attributes object is returned as stored, without being copied.
 */
package com.syvoza.bean.order;

public class OrderHospitalBean {
    private String user_id;
    private String im_id;
    private String user_name;
    private String user_photo;
    /**
     * A single address string, not split into parts.
     */
    private String user_address;
    /**
     * Null until set, so check it before reading any of its fields.
     */
    private OrderUserAttributesBean user_attributes;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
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

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public OrderUserAttributesBean getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(OrderUserAttributesBean user_attributes) {
        this.user_attributes = user_attributes;
    }
}
