/*
 * Describes the product inside an order: its id, name, type and text details, with an album of
 * images and the doctor and package detail. Each nested part is a separate bean that fastjson
 * fills from the matching JSON object, and any part the response omits stays null.
 */
package com.syvoza.bean.order;

import com.syvoza.bean.ImageBean;

import java.util.ArrayList;

public class OrderProductBean {
    private String product_id;
    private String product_name;
    /**
     * "sw" for physical goods.
     */
    private String product_type;
    private String product_detail;
    private String services;
    /**
     * A wrapper object around the image list, matching the nested album object in the JSON rather
     * than a bare array.
     */
    private OrderAlbum album;
    /**
     * Typed with the nested Doctor class of OrderPackageDetailBean, so it is a different type from
     * the DoctorBean nested in OrderProductPackageBean.
     */
    private OrderPackageDetailBean.Doctor doctor;
    /**
     * The same bean type that OrderProductPackageBean holds at its top level.
     */
    private OrderPackageDetailBean package_detail;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public OrderAlbum getAlbum() {
        return album;
    }

    public void setAlbum(OrderAlbum album) {
        this.album = album;
    }

    public OrderPackageDetailBean.Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(OrderPackageDetailBean.Doctor doctor) {
        this.doctor = doctor;
    }

    public OrderPackageDetailBean getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(OrderPackageDetailBean package_detail) {
        this.package_detail = package_detail;
    }

    /**
     * The only member is the image list, which is null when the album object has no images key.
     */
    public static class OrderAlbum {
        private ArrayList<ImageBean> images;

        public ArrayList<ImageBean> getImages() {
            return images;
        }

        public void setImages(ArrayList<ImageBean> images) {
            this.images = images;
        }
    }
}
