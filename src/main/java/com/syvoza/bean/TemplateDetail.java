/*
 * Holds the product group ids as one unparsed string behind a getter and setter.
 */
package com.syvoza.bean;

public class TemplateDetail {
    private String product_group_ids;

    public String getProduct_group_ids() {
        return product_group_ids;
    }

    public void setProduct_group_ids(String product_group_ids) {
        this.product_group_ids = product_group_ids;
    }
}
