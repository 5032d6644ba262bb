/*
 * Holds a preview of an order before it is placed. That covers a flag, cash and score amounts, a
 * to-pay price, the goods lines, and two coupon lists typed as OrderYYInfoBean. It is a plain
 * mutable holder with no computed values. The amounts are not derived from goods_list, so they can
 * disagree with it if set that way.
 */
package com.syvoza.bean.order;

import java.util.List;

public class OrderPreviewBean {
    /**
     * The boolean getter takes the form isIs_fq because the field name already starts with "is".
     */
    private boolean is_fq ;
    private float pay_cash ;
    /**
     * The score is kept as a float here, unlike the int score on each goods item.
     */
    private float pay_score ;
    private float to_pay_price;

    public boolean isIs_fq() {
        return is_fq;
    }

    public void setIs_fq(boolean is_fq) {
        this.is_fq = is_fq;
    }

    public float getPay_cash() {
        return pay_cash;
    }

    public void setPay_cash(float pay_cash) {
        this.pay_cash = pay_cash;
    }

    public float getPay_score() {
        return pay_score;
    }

    public void setPay_score(float pay_score) {
        this.pay_score = pay_score;
    }

    public float getTo_pay_price() {
        return to_pay_price;
    }

    public void setTo_pay_price(float to_pay_price) {
        this.to_pay_price = to_pay_price;
    }

    /**
     * All three lists are null until set. The getters return the stored reference itself rather
     * than a copy.
     */
    private List<OrderGoodsListItemBean> goods_list;
    /**
     * The two coupon lists share the OrderYYInfoBean type with OrderConsumeBean. Nothing here
     * marks which entry, if any, is selected.
     */
    private List<OrderYYInfoBean> deposit_coupon_list;
    private List<OrderYYInfoBean> to_pay_coupon_list;

    public List<OrderGoodsListItemBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderGoodsListItemBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<OrderYYInfoBean> getDeposit_coupon_list() {
        return deposit_coupon_list;
    }

    public void setDeposit_coupon_list(List<OrderYYInfoBean> deposit_coupon_list) {
        this.deposit_coupon_list = deposit_coupon_list;
    }

    public List<OrderYYInfoBean> getTo_pay_coupon_list() {
        return to_pay_coupon_list;
    }

    public void setTo_pay_coupon_list(List<OrderYYInfoBean> to_pay_coupon_list) {
        this.to_pay_coupon_list = to_pay_coupon_list;
    }

}
