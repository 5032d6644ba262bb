/*
 * Carries the id of a coupon and the amount it takes off. The amount is a float that stays 0 when
 * unset.
 */
package com.syvoza.bean.order;

public class OrderYYInfoBean {
    private String coupon_id;
    private float discount_amount;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public float getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(float discount_amount) {
        this.discount_amount = discount_amount;
    }
}
