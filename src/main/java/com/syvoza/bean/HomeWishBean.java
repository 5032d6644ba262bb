/*
 * Plain data holder for one wish: its id, name and owner id, a project id and name, a price range
 * kept as two strings, a recover time string and the related ProductBean list.
 */
package com.syvoza.bean;

import java.util.List;

public class HomeWishBean {
    /**
     * Prices are strings, so comparing or sorting them needs parsing first. The class holds
     * min_price and max_price exactly as given.
     */
    private String max_price;
    private String wish_id;
    private String min_price;
    private String project_id;
    /**
     * user_id is an int while wish_id and project_id are strings, so matching ids across them
     * needs a conversion.
     */
    private int user_id;
    private String recover_time;
    private String project_name;
    private String wish_name;
    /**
     * The list is stored and handed back by reference through the accessors.
     */
    private List<ProductBean> products;

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getWish_id() {
        return wish_id;
    }

    public void setWish_id(String wish_id) {
        this.wish_id = wish_id;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getRecover_time() {
        return recover_time;
    }

    public void setRecover_time(String recover_time) {
        this.recover_time = recover_time;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getWish_name() {
        return wish_name;
    }

    public void setWish_name(String wish_name) {
        this.wish_name = wish_name;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }
}
