/*
 * Describes one product group inside an activity as plain mutable fields with paired getters and
 * setters and no logic. It carries both product_group_id and the nested ProductGroupBean object.
 * Nothing here keeps the two in step, so setting one does not update the other.
 */
package com.syvoza.bean;

public class ActivityProductGroupBean {

    private String activity_product_id;
    /**
     * Same string form as activity_id in ActivityNativeDetailBean, which holds this bean; nothing
     * here checks that the two values match.
     */
    private String activity_id;
    private String product_group_id;
    private ProductGroupBean product_group;
    private String product_group_type;
    /**
     * Both ints default to 0 when never set, and no range is enforced on either.
     */
    private int product_group_discount;
    private int is_purchase;

    public void setActivity_product_id(String activity_product_id) {
        this.activity_product_id = activity_product_id;
    }

    public String getActivity_product_id() {
        return activity_product_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setProduct_group_id(String product_group_id) {
        this.product_group_id = product_group_id;
    }

    public String getProduct_group_id() {
        return product_group_id;
    }

    public void setProduct_group(ProductGroupBean product_group) {
        this.product_group = product_group;
    }

    public ProductGroupBean getProduct_group() {
        return product_group;
    }

    public void setProduct_group_type(String product_group_type) {
        this.product_group_type = product_group_type;
    }

    public String getProduct_group_type() {
        return product_group_type;
    }

    public void setProduct_group_discount(int product_group_discount) {
        this.product_group_discount = product_group_discount;
    }

    public int getProduct_group_discount() {
        return product_group_discount;
    }

    public void setIs_purchase(int is_purchase) {
        this.is_purchase = is_purchase;
    }

    public int getIs_purchase() {
        return is_purchase;
    }
}
