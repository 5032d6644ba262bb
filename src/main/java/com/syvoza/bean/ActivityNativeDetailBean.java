/*
 * Holds one activity record as mutable fields with a getter and a setter for each. There is no
 * validation, conversion or copying, so every getter returns exactly what the last setter stored.
 * It links to other beans through hospital and activity_product_group, which are kept by
 * reference, and to a list of strings in activity_put. Times come in two forms: start_time and
 * end_time are strings, while created_at is a java.util.Date.
 */
package com.syvoza.bean;

import java.util.Date;
import java.util.List;

public class ActivityNativeDetailBean {

    /**
     * Nested bean held by reference. It is null until setHospital is called, as are all object
     * fields here.
     */
    private HospitalBean hospital;
    private String activity_id;
    private String activity_name;
    private String theme_color;
    private String activity_type;
    private String activity_url;
    private String activity_img;
    private String activity_note;
    private String propaganda_img;
    private String slogan;
    private String apply_id;
    /**
     * Primitive, so it reads 0 rather than null when never set; the same holds for user_id and
     * stage.
     */
    private int apply_product_num;
    private ActivityProductGroupBean activity_product_group;
    /**
     * The list passed to setActivity_put is stored as is, and getActivity_put hands back that same
     * list, so changes made through either reference show up in the bean.
     */
    private List<String> activity_put;
    /**
     * Kept as text like end_time; nothing here parses it, so comparing it with created_at needs a
     * conversion done elsewhere.
     */
    private String start_time;
    private String end_time;
    private String rejected_note;
    /**
     * A long, unlike the string activity_id and apply_id, so anyone changing id types must check
     * each field on its own.
     */
    private long user_id;
    private int stage;
    /**
     * Date is mutable and is stored and returned by reference, so a caller that alters the
     * returned Date changes this bean's value.
     */
    private Date created_at;

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public String getTheme_color() {
        return theme_color;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_note(String activity_note) {
        this.activity_note = activity_note;
    }

    public String getActivity_note() {
        return activity_note;
    }

    public void setPropaganda_img(String propaganda_img) {
        this.propaganda_img = propaganda_img;
    }

    public String getPropaganda_img() {
        return propaganda_img;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_product_num(int apply_product_num) {
        this.apply_product_num = apply_product_num;
    }

    public int getApply_product_num() {
        return apply_product_num;
    }

    public void setActivity_product_group(ActivityProductGroupBean activity_product_group) {
        this.activity_product_group = activity_product_group;
    }

    public ActivityProductGroupBean getActivity_product_group() {
        return activity_product_group;
    }

    public void setActivity_put(List<String> activity_put) {
        this.activity_put = activity_put;
    }

    public List<String> getActivity_put() {
        return activity_put;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setRejected_note(String rejected_note) {
        this.rejected_note = rejected_note;
    }

    public String getRejected_note() {
        return rejected_note;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
