/*
 * Holds the payment parameters returned for an order, as plain getters and setters. fastjson maps
 * each field to the JSON key of the same name, except pkg, whose annotation renames it. A caller
 * fills or reads only the group its payment channel needs, and the other fields stay null.
 */
package com.syvoza.bean.order;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Payment parameters: order_string for Alipay, the rest for a WeChat PayReq.
 */
public class OrderPaymentBean {
    private String order_string;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text, not a number, so the value is passed on exactly as the server sent it.
     */
    private String timestamp;
    /**
     * Sent as "package", a Java keyword.
     */
    @JSONField(name = "package")
    private String pkg;
    private String sign;

    public String getOrder_string() {
        return order_string;
    }

    public void setOrder_string(String order_string) {
        this.order_string = order_string;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
