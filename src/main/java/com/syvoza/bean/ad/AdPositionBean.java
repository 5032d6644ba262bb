/*
 * Holds one ad slot description as seven mutable String fields: a name, a position key and value,
 * a delivery way, a size, an ad type and a creative type. Each field has one getter and one setter
 * that store and return the value as given, with no checks, so unset fields read back as null.
 */
package com.syvoza.bean.ad;

public class AdPositionBean {
    /**
     * advertising_name : 医生个人页-第2个模块
     * position_key : page_detail_doctor
     * position_value : 3
     * way : content
     * size : 150x72
     * advertising_type : general
     * creative_type : picture
     */

    private String advertising_name;
    private String position_key;
    private String position_value;
    private String way;
    private String size;
    private String advertising_type;
    private String creative_type;

    public String getAdvertising_name() {
        return advertising_name;
    }

    public void setAdvertising_name(String advertising_name) {
        this.advertising_name = advertising_name;
    }

    public String getPosition_key() {
        return position_key;
    }

    public void setPosition_key(String position_key) {
        this.position_key = position_key;
    }

    /**
     * position_value stays text even when it holds digits, so a caller that needs a number must
     * parse it and handle bad input itself.
     */
    public String getPosition_value() {
        return position_value;
    }

    public void setPosition_value(String position_value) {
        this.position_value = position_value;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAdvertising_type() {
        return advertising_type;
    }

    public void setAdvertising_type(String advertising_type) {
        this.advertising_type = advertising_type;
    }

    public String getCreative_type() {
        return creative_type;
    }

    public void setCreative_type(String creative_type) {
        this.creative_type = creative_type;
    }
}
