/*
 * Wraps a list of OrdersBean entries under one orders field; the list is null until set.
 */
package com.syvoza.bean.order;

import java.util.List;

public class OrderListBean {
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }
}
