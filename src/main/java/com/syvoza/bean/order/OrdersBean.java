/*
 * Holds a short form of an order. It has six of the fields that OrderDetailBean also declares,
 * under the same names and types, but the two classes share no code. Nothing converts or syncs
 * between them, and all fields start null.
 */
package com.syvoza.bean.order;

public class OrdersBean {

    /**
     * The snapshot's own order_consume is a separate reference from consume below.
     */
    private OrderTradingSnapshotBean trading_snapshot;
    private String order_id;
    private String order_status;
    private OrderConsumeBean consume;
    private OrderHospitalBean hospital;
    private String group_id;

    public OrderTradingSnapshotBean getTrading_snapshot() {
        return trading_snapshot;
    }

    public void setTrading_snapshot(OrderTradingSnapshotBean trading_snapshot) {
        this.trading_snapshot = trading_snapshot;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public OrderConsumeBean getConsume() {
        return consume;
    }

    public void setConsume(OrderConsumeBean consume) {
        this.consume = consume;
    }

    public OrderHospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(OrderHospitalBean hospital) {
        this.hospital = hospital;
    }

}
