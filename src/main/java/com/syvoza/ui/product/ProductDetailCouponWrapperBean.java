package com.syvoza.ui.product;

import com.syvoza.bean.CouponBean;

import java.util.List;

/**
 * One coupon row of the product detail: the payment stage it applies to (预约金 / 尾款) and its
 * coupons.
 */
public class ProductDetailCouponWrapperBean {
    private final String name;
    private final List<CouponBean> list;

    public ProductDetailCouponWrapperBean(String name, List<CouponBean> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public List<CouponBean> getList() {
        return list;
    }
}
