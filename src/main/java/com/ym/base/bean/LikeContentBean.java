/*
 * Plain holder for one selectable tag, filled from JSON by field name. Nothing here checks that
 * show is only 1 or 2, so any other value passes through unchanged.
 */
package com.ym.base.bean;

/**
 * An interest tag the user can pick. show is 1 when picked, 2 when not.
 */
public class LikeContentBean {
    private int id;
    private String name;
    private String icon;
    /**
     * Stays 0 until set, which matches neither the picked nor the not-picked value.
     */
    private int show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

}
