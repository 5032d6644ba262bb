/*
 * One shipping address of the user, with its id, recipient name and phone, area, street address
 * and default flag. Because it implements Serializable, a whole address can be put into an Intent
 * extra or a Bundle and passed between screens.
 */
package com.syvoza.bean.order;

import java.io.Serializable;

public class OrderShippingAddressBean implements Serializable {
    /**
     * Fixed at 1, so a serialized form stays readable only while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String address_id;
    private String user_name;
    private String user_phone;
    private String user_area;
    private String user_address;
    /**
     * 1 for the default address.
     */
    private int is_default;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    /**
     * Returns the raw int, and any value other than 1 counts as not the default.
     */
    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
