/*
 * Holds the id, name, counts, classification list, owner id and creation time of a product group
 * as a plain getter/setter bean. It does not implement Parcelable, so it has no parcel layout to
 * keep in step. Every accessor just stores or returns its field unchanged.
 */
package com.syvoza.bean;

import com.ym.base.bean.RCClassifyProject;

import java.util.Date;
import java.util.List;

public class ProductGroupBean {

    private String product_group_id;
    private String product_group_name;
    private int product_count;
    private int apply_count;
    private List<RCClassifyProject> product_project_classify;
    /**
     * Held as a long here, while ProductBean stores its user_id as an int.
     */
    private long user_id;
    /**
     * Typed as Date, unlike the String created_at in ProductBean, so whatever fills this bean must
     * supply a Date or turn the source text into one.
     */
    private Date created_at;

    public void setProduct_group_id(String product_group_id) {
        this.product_group_id = product_group_id;
    }

    public String getProduct_group_id() {
        return product_group_id;
    }

    public void setProduct_group_name(String product_group_name) {
        this.product_group_name = product_group_name;
    }

    public String getProduct_group_name() {
        return product_group_name;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
    }

    public int getApply_count() {
        return apply_count;
    }

    public List<RCClassifyProject> getProduct_project_classify() {
        return product_project_classify;
    }

    public void setProduct_project_classify(List<RCClassifyProject> product_project_classify) {
        this.product_project_classify = product_project_classify;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
