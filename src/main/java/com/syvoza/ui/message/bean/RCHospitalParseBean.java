/*
 * Carries the hospital id, name, image and area that a hospital chat message holds, as plain
 * get/set fields. create fills them from a HospitalBean.
 */
package com.syvoza.ui.message.bean;

import com.syvoza.bean.HospitalBean;

/**
 * Des：发送医院替身的 bean, with the keys of a hospital chat message.
 */
public class RCHospitalParseBean {

    private String hospital_id;
    private String hospital_name;
    private String hospital_image;
    private String hospital_area;

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_image() {
        return hospital_image;
    }

    public void setHospital_image(String hospital_image) {
        this.hospital_image = hospital_image;
    }

    public String getHospital_area() {
        return hospital_area;
    }

    public void setHospital_area(String hospital_area) {
        this.hospital_area = hospital_area;
    }

    /**
     * Copies the fields a hospital message shows. The data must be non-null.
     */
    public static RCHospitalParseBean create(HospitalBean data) {
        // The hospital account's user fields are renamed here. Its user_id becomes hospital_id,
        // user_name becomes hospital_name, user_photo becomes hospital_image, and user_area
        // becomes hospital_area. Any of them may be null if the HospitalBean lacks it.
        RCHospitalParseBean hospital = new RCHospitalParseBean();
        hospital.setHospital_id(data.getUser_id());
        hospital.setHospital_name(data.getUser_name());
        hospital.setHospital_image(data.getUser_photo());
        hospital.setHospital_area(data.getUser_area());
        return hospital;
    }
}
