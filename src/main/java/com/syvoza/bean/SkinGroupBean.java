/*
 * Describes a skin group by id, name, a cache-all flag and a detail object whose type is fixed by
 * the Detail parameter, each read and written through plain accessors.
 */
package com.syvoza.bean;

public class SkinGroupBean<Detail> {

    /**
     * Defaults to false until setCacheAll is called.
     */
    private boolean isCacheAll;
    private long skin_id;
    private String skin_name;
    private Detail skin_detail;

    public boolean isCacheAll() {
        return isCacheAll;
    }

    public void setCacheAll(boolean isCacheAll) {
        this.isCacheAll = isCacheAll;
    }

    public long getSkin_id() {
        return skin_id;
    }

    public void setSkin_id(long skin_id) {
        this.skin_id = skin_id;
    }

    public String getSkin_name() {
        return skin_name;
    }

    public void setSkin_name(String skin_name) {
        this.skin_name = skin_name;
    }


    public Detail getSkin_detail() {
        return skin_detail;
    }

    public void setSkin_detail(Detail skin_detail) {
        this.skin_detail = skin_detail;
    }
}
