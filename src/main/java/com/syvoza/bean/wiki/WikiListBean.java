/*
 * One wiki category as listed: its name, a description text and the WikiBean entries under it. The
 * list is null when the response leaves it out.
 */
package com.syvoza.bean.wiki;

import java.util.List;

public class WikiListBean {
    private String class_name;
    private String describe;
    private List<WikiBean> wikis;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<WikiBean> getWikis() {
        return wikis;
    }

    public void setWikis(List<WikiBean> wikis) {
        this.wikis = wikis;
    }
}
