/*
 * Generic holder for one positioned entry whose detail payload type T is chosen by the caller, for
 * example BaseMainBean<ActivityNativeDetailBean>, so one class serves many payload kinds. All
 * fields are plain values with getter and setter pairs and no checks.
 */
package com.syvoza.bean;

public class BaseMainBean<T> {
    private int banner_id;
    private int position_id;
    private String position_key;
    /**
     * An int defaulting to 0; this class neither sorts nor compares entries by it.
     */
    private int weight;
    /**
     * Typed by T, so getDetail needs no cast at the call site; it is null until setDetail runs.
     */
    private T detail;
    private String ad_id;
    private String position_value;
    private String title;

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getPosition_key() {
        return position_key;
    }

    public void setPosition_key(String position_key) {
        this.position_key = position_key;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getPosition_value() {
        return position_value;
    }

    public void setPosition_value(String position_value) {
        this.position_value = position_value;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
