/*
 * Holds a record config id and its value, both as text. The two-argument constructor builds one in
 * a single step, and the empty one leaves both fields null.
 */
package com.syvoza.bean.order;

/**
 * One score of an order evaluation, sent as JSON in the records list.
 */
public class OrderEvaluationItemBean {
    private String record_config_id;
    /**
     * Kept as text, so a score of 5 is stored as "5".
     */
    private String record_value;

    public String getRecord_config_id() {
        return record_config_id;
    }

    public void setRecord_config_id(String record_config_id) {
        this.record_config_id = record_config_id;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    public OrderEvaluationItemBean() {
    }

    public OrderEvaluationItemBean(String record_config_id, String record_value) {
        this.record_config_id = record_config_id;
        this.record_value = record_value;
    }
}
