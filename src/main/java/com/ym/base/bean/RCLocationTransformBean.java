package com.ym.base.bean;

/**
 * Province and city the server resolved for a position.
 */
public class RCLocationTransformBean {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
