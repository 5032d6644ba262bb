/*
 * Plain holder of descriptive text for one wiki entry, with a getter and setter for each field and
 * no other logic. It is not Parcelable and has no key-mapping annotations, so its property names
 * are the same as its field names, underscores included.
 */
package com.syvoza.bean.scheme;

public class SchemeWikiBean {

    /**
     * Most fields are Strings, but price, operation_time, duration_time and efficacy are typed as
     * Object.
     */
    private String wiki_name;
    private String describe;
    private String feature;
    /**
     * Declared as Object, so any value type assigned here is kept as is, for example a number or a
     * string; code reading it must check the runtime type before casting.
     */
    private Object price;
    private String operation_way;
    /**
     * Also typed as Object, unlike the String recover_time next to it.
     */
    private Object operation_time;
    private String recover_time;
    /**
     * Object again, so no conversion or validation happens on set or get.
     */
    private Object duration_time;
    private String pain;
    private String crowd;
    /**
     * Untyped like price; getEfficacy returns whatever was stored, including null.
     */
    private Object efficacy;
    private String merit;
    private String defect;

    public String getWiki_name() {
        return wiki_name;
    }

    public void setWiki_name(String wiki_name) {
        this.wiki_name = wiki_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public String getOperation_way() {
        return operation_way;
    }

    public void setOperation_way(String operation_way) {
        this.operation_way = operation_way;
    }

    public Object getOperation_time() {
        return operation_time;
    }

    public void setOperation_time(Object operation_time) {
        this.operation_time = operation_time;
    }

    public String getRecover_time() {
        return recover_time;
    }

    public void setRecover_time(String recover_time) {
        this.recover_time = recover_time;
    }

    public Object getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(Object duration_time) {
        this.duration_time = duration_time;
    }

    public String getPain() {
        return pain;
    }

    public void setPain(String pain) {
        this.pain = pain;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public Object getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(Object efficacy) {
        this.efficacy = efficacy;
    }

    public String getMerit() {
        return merit;
    }

    public void setMerit(String merit) {
        this.merit = merit;
    }

    public String getDefect() {
        return defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }
}
