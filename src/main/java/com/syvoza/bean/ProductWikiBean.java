/*
 * Holds descriptive data for one product: name, photo, unit and feature text, a list of auth
 * strings, brand details in a ProductWikiBrandBean, and parameter rows as MatterBean name and
 * value pairs. It has no logic beyond getters and setters, so every field stays null until set.
 * The lists and the brand object are returned exactly as stored, without being copied.
 */
package com.syvoza.bean;

import java.util.List;

public class ProductWikiBean {
    private String wiki_name;
    private String photo;
    private String unit;
    private String feature;
    private List<String> auth;
    private ProductWikiBrandBean brand;
    private List<MatterBean> params;

    public String getWiki_name() {
        return wiki_name;
    }

    public void setWiki_name(String wiki_name) {
        this.wiki_name = wiki_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public List<String> getAuth() {
        return auth;
    }

    public void setAuth(List<String> auth) {
        this.auth = auth;
    }

    public ProductWikiBrandBean getBrand() {
        return brand;
    }

    public void setBrand(ProductWikiBrandBean brand) {
        this.brand = brand;
    }

    public List<MatterBean> getParams() {
        return params;
    }

    public void setParams(List<MatterBean> params) {
        this.params = params;
    }
}
