/*
 * Holds the outcome of placing an order: a flag, a group id, cash and score amounts, a list of
 * FqOptionBean options and one OrderItem per order created. It is a plain mutable holder. Both
 * lists start null, and nothing checks fq_option against is_fq.
 */
package com.syvoza.bean.order;

import java.util.List;

public class OrderResultBean {

    private boolean is_fq;
    private String group_id;
    private float pay_cash;
    private float pay_score;
    private List<FqOptionBean> fq_option;
    /**
     * Each entry carries only an order id. That id can be used alongside group_id, which is shared
     * by the whole result.
     */
    private List<OrderItem> orders;

    public boolean isIs_fq() {
        return is_fq;
    }

    public void setIs_fq(boolean is_fq) {
        this.is_fq = is_fq;
    }

    public List<FqOptionBean> getFq_option() {
        return fq_option;
    }

    public void setFq_option(List<FqOptionBean> fq_option) {
        this.fq_option = fq_option;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    public List<OrderItem> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderItem> orders) {
        this.orders = orders;
    }


    /**
     * OrderItem is a non-static inner class. Each instance holds a reference to an enclosing
     * OrderResultBean and can only be constructed through one.
     */
    public class OrderItem {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
