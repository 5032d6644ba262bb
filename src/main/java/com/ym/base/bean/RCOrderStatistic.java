/*
 * Holds five per-status order counts, wait_evaluate, wait_use, wait_pay, wait_log and refund, each
 * an int with its own getter and setter.
 */
package com.ym.base.bean;

/**
 * 不同订单状态的数量
 */
public class RCOrderStatistic {
    /**
     * Each count is 0 until its setter runs.
     */
    private int wait_evaluate;
    private int wait_use;
    private int wait_pay;
    private int wait_log;
    private int refund;


    public int getWait_evaluate() {
        return wait_evaluate;
    }

    public void setWait_evaluate(int wait_evaluate) {
        this.wait_evaluate = wait_evaluate;
    }

    public int getWait_use() {
        return wait_use;
    }

    public void setWait_use(int wait_use) {
        this.wait_use = wait_use;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(int wait_pay) {
        this.wait_pay = wait_pay;
    }

    public int getWait_log() {
        return wait_log;
    }

    public void setWait_log(int wait_log) {
        this.wait_log = wait_log;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }
}
