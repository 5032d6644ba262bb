package com.ym.base.bean;

/**
 * One chosen interest tag as kept locally: id and name only.
 */
public class BaseLikeContent {
    private int id;
    private String name;

    public BaseLikeContent() {
    }

    public BaseLikeContent(int id, String name) {
        this.id = id;
        this.name = name;
    }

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

}
