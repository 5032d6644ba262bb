package com.syvoza.ui.product;

/**
 * Route parameters of the product detail: the product (goods_id) and, for group buys and
 * activities, product_group_id and activity_id.
 */
public class ProductParam {
    private String id;
    private String groupId;
    private String activityId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
