/*
 * Plain holder for the page counters of a list answer. The three ints default to 0 when missing,
 * and toString prints them for logs.
 */
package com.ym.base.http;

/**
 * Paging part of a list answer. per_page arrives as a string.
 */
public class HttpMetaBean {
    private int current_page;
    private int last_page;
    /**
     * A string, so any arithmetic on it needs parsing by the reader.
     */
    private String per_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "HttpMetaBean{current_page=" + current_page + ", last_page=" + last_page + ", per_page='" + per_page + "', total=" + total + '}';
    }
}
