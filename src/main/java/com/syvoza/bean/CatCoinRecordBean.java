/*
 * Holds one record as four plain fields; the income or spending meaning comes only from
 * order_type, not from the score.
 */
package com.syvoza.bean;

/**
 * One cat-coin account record. order_type "reward" is income, anything else is spending.
 */
public class CatCoinRecordBean {
    private String order_type;
    private String order_remark;
    /**
     * A double, so sums of many records can pick up rounding error; this class does not tie its
     * sign to order_type.
     */
    private double score;
    private String created_at;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
