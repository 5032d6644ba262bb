/*
 * Holds the full data for one order. That covers nested hospital, trading snapshot, user,
 * consumption and logistics objects, along with the order's identifiers, status and several
 * timestamps. It is a plain mutable holder. It does no parsing and no validation, and it does not
 * check one field against another, so every field is null until set. The nested types shown
 * elsewhere, OrderConsumeBean, OrderTradingSnapshotBean and OrderUserInfoBean, are used here by
 * reference.
 */
package com.syvoza.bean.order;

public class OrderDetailBean {

    private OrderHospitalBean hospital;
    /**
     * The snapshot has its own order_consume and order_logistics. These are separate references
     * from the consume and order_logistics fields of this class, and nothing keeps the two copies
     * in step.
     */
    private OrderTradingSnapshotBean trading_snapshot;
    private OrderUserInfoBean user;
    private OrderConsumeBean consume;
    /**
     * All the time fields below are kept as raw strings. No format is parsed or enforced, so
     * comparing or sorting them needs parsing by the caller.
     */
    private String cancel_time;
    private String expiry_time;
    private String order_id;
    /**
     * The status is a free string. No set of allowed values is checked here.
     */
    private String order_status;
    private String subscribe_code;
    private String created_at;
    private String pay_time;
    private String use_time;
    private String refund_time;
    private OrderLogisticsBean order_logistics;
    /**
     * group_id also appears on OrderResultBean and OrdersBean. Nothing here links those values.
     */
    private String group_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSubscribe_code() {
        return subscribe_code;
    }

    public void setSubscribe_code(String subscribe_code) {
        this.subscribe_code = subscribe_code;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public OrderHospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(OrderHospitalBean hospital) {
        this.hospital = hospital;
    }

    public OrderLogisticsBean getOrder_logistics() {
        return order_logistics;
    }

    public void setOrder_logistics(OrderLogisticsBean order_logistics) {
        this.order_logistics = order_logistics;
    }

    public OrderTradingSnapshotBean getTrading_snapshot() {
        return trading_snapshot;
    }

    public void setTrading_snapshot(OrderTradingSnapshotBean trading_snapshot) {
        this.trading_snapshot = trading_snapshot;
    }

    public OrderUserInfoBean getUser() {
        return user;
    }

    public void setUser(OrderUserInfoBean user) {
        this.user = user;
    }

    public OrderConsumeBean getConsume() {
        return consume;
    }

    public void setConsume(OrderConsumeBean consume) {
        this.consume = consume;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
