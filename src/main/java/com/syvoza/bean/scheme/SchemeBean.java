/*
 * Describes one scheme from JSON: names, counts, a price range as strings, image paths, a
 * SchemeWikiBean and a list of effect strings. It only stores and returns values, with nothing
 * derived or checked. scheme_id is an int here while project_id stays a string, as in the sample.
 * Unlike QuoteBean it implements neither Parcelable nor Serializable, so it cannot go into a
 * Bundle as is.
 */
package com.syvoza.bean.scheme;

import java.util.List;

/**
 * @Describe 科学整形方案bean
 **/
public class SchemeBean {

    /**
     * scheme_id : 1
     * scheme_name : 衣服头发脸
     * project_id : 1
     * need : 自己基础条件
     * item_count : 6
     * num : 5
     * experience : 2
     * real_experience : 3
     * project_case : 4
     * min_price : 5010051
     * max_price : 5005010
     * detail_image : image/S03EvaluateViDQolg5T.png
     * logo_image :
     * praise : 0
     * weight : 1
     * hospital_count : 13
     * doctor_count : 28
     * created_at : 2020-05-08T07:34:31.000Z
     * wiki : {"show":true,"describe":"概要","feature":false,"price":"5010","symptom":["先天性心脏病","子宫脱垂，阴道脱垂","人为损伤，心前区刺痛"]}
     * effect_list : ["瘌痢头","跟团送了"]
     */

    private int scheme_id;
    private String scheme_name;
    private String project_id;
    /**
     * Free text, with no length or content check.
     */
    private String need;
    /**
     * Stored, not computed; this class holds no item list to count.
     */
    private int item_count;
    private int num;
    private int experience;
    private int real_experience;
    private int project_case;
    /**
     * The bounds are strings, so parse them before comparing: as text, "600" sorts after
     * "5005010".
     */
    private String min_price;
    private String max_price;
    private String detail_image;
    private String logo_image;
    private int praise;
    private int weight;
    private int hospital_count;
    private int doctor_count;
    /**
     * Kept as text; parse it before comparing times.
     */
    private String created_at;
    /**
     * The sample wiki here carries show and symptom keys that LevelBean.WikiBean does not declare.
     */
    private SchemeWikiBean wiki;
    /**
     * Stays null if never set, so callers should treat null and an empty list alike before
     * iterating.
     */
    private List<String> effect_list;

    /**
     * Returns 0 when unset, which cannot be told apart from a real id of 0.
     */
    public int getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getScheme_name() {
        return scheme_name;
    }

    public void setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getReal_experience() {
        return real_experience;
    }

    public void setReal_experience(int real_experience) {
        this.real_experience = real_experience;
    }

    public int getProject_case() {
        return project_case;
    }

    public void setProject_case(int project_case) {
        this.project_case = project_case;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getDetail_image() {
        return detail_image;
    }

    public void setDetail_image(String detail_image) {
        this.detail_image = detail_image;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHospital_count() {
        return hospital_count;
    }

    public void setHospital_count(int hospital_count) {
        this.hospital_count = hospital_count;
    }

    public int getDoctor_count() {
        return doctor_count;
    }

    public void setDoctor_count(int doctor_count) {
        this.doctor_count = doctor_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public SchemeWikiBean getWiki() {
        return wiki;
    }

    public void setWiki(SchemeWikiBean wiki) {
        this.wiki = wiki;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * bean.
     */
    public List<String> getEffect_list() {
        return effect_list;
    }

    public void setEffect_list(List<String> effect_list) {
        this.effect_list = effect_list;
    }

}
