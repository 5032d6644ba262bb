/*
 * Groups two OrderYYInfoBean values, yy_info and wk_info, in one plain mutable holder. Both start
 * null and have no rules tying them together.
 */
package com.syvoza.bean.order;

public class OrderConsumeBean {


    private OrderYYInfoBean yy_info;
    private OrderYYInfoBean wk_info;

    public OrderYYInfoBean getYy_info() {
        return yy_info;
    }

    public void setYy_info(OrderYYInfoBean yy_info) {
        this.yy_info = yy_info;
    }

    public OrderYYInfoBean getWk_info() {
        return wk_info;
    }

    public void setWk_info(OrderYYInfoBean wk_info) {
        this.wk_info = wk_info;
    }
}
