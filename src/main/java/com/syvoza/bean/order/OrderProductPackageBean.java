/*
 * Gathers what an order screen needs for one product package: the product, its package detail, the
 * doctor, the cat coin amount and four prices. The prices are primitive floats, so a missing key
 * leaves 0 rather than null, while score and the nested beans are null when absent.
 */
package com.syvoza.bean.order;

public class OrderProductPackageBean {
    private String product_id;
    private OrderProductBean product;
    private OrderPackageDetailBean package_detail;
    /**
     * Uses the nested DoctorBean below, which has only a name and a photo, not
     * OrderPackageDetailBean.Doctor.
     */
    private DoctorBean doctor;
    /**
     * Cat coins, as a number text.
     */
    private String score;
    /**
     * All four prices are floats with no currency or rounding handling of their own, so float
     * precision carries through to whatever sums the caller makes.
     */
    private float selling_price;
    private float deposit_price;
    /**
     * A separate field from deposit_price, and each is set and read on its own; neither setter
     * touches the other.
     */
    private float deposit_price_new;
    private float to_pay_price;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public OrderProductBean getProduct() {
        return product;
    }

    public void setProduct(OrderProductBean product) {
        this.product = product;
    }

    public OrderPackageDetailBean getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(OrderPackageDetailBean package_detail) {
        this.package_detail = package_detail;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public float getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(float selling_price) {
        this.selling_price = selling_price;
    }

    public float getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(float deposit_price) {
        this.deposit_price = deposit_price;
    }

    public float getDeposit_price_new() {
        return deposit_price_new;
    }

    public void setDeposit_price_new(float deposit_price_new) {
        this.deposit_price_new = deposit_price_new;
    }

    public float getTo_pay_price() {
        return to_pay_price;
    }

    public void setTo_pay_price(float to_pay_price) {
        this.to_pay_price = to_pay_price;
    }

    /**
     * Has only the two keys user_name and user_photo, and any other doctor keys in the JSON are
     * ignored.
     */
    public static class DoctorBean {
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
}
