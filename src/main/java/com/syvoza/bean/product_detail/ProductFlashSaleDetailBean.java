/*
 * Wraps a product head with the flash sale state: whether it is running, three epoch times, a
 * countdown target and three counters. Each value is primitive, so a missing key gives false or 0.
 * The times are read and written as they come, and nothing here computes the countdown or the sale
 * state.
 */
package com.syvoza.bean.product_detail;

/**
 * A flash sale shown on the product detail page. Times are milliseconds since the epoch.
 */
public class ProductFlashSaleDetailBean {
    /**
     * The same head bean the normal product detail page uses, null when the response has no
     * detail.
     */
    private ProductDetailProductBean detail;
    /**
     * True once the sale has started.
     */
    private boolean underWay;
    /**
     * Like startTime and endTime, a long in milliseconds, so it can be compared with
     * System.currentTimeMillis().
     */
    private long noticeTime;
    private long startTime;
    private long endTime;
    /**
     * The moment the countdown runs to.
     */
    private long time;
    /**
     * These three counters are plain ints, and nothing here ties them to one another.
     */
    private int store;
    private int sales;
    private int want;

    public ProductDetailProductBean getDetail() {
        return detail;
    }

    public void setDetail(ProductDetailProductBean detail) {
        this.detail = detail;
    }

    public boolean isUnderWay() {
        return underWay;
    }

    public void setUnderWay(boolean underWay) {
        this.underWay = underWay;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getWant() {
        return want;
    }

    public void setWant(int want) {
        this.want = want;
    }
}
