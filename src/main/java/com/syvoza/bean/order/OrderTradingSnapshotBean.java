/*
 * Groups the consumption record, the product package and the logistics captured for an order. All
 * three start null, and none is derived from another.
 */
package com.syvoza.bean.order;

public class OrderTradingSnapshotBean {
    private OrderConsumeBean order_consume;
    private OrderProductPackageBean product_package;
    private OrderLogisticsBean order_logistics;

    public OrderConsumeBean getOrder_consume() {
        return order_consume;
    }

    public void setOrder_consume(OrderConsumeBean order_consume) {
        this.order_consume = order_consume;
    }

    public OrderProductPackageBean getProduct_package() {
        return product_package;
    }

    public void setProduct_package(OrderProductPackageBean product_package) {
        this.product_package = product_package;
    }

    public OrderLogisticsBean getOrder_logistics() {
        return order_logistics;
    }

    public void setOrder_logistics(OrderLogisticsBean order_logistics) {
        this.order_logistics = order_logistics;
    }
}
