/*
 * Holds one hot entry: a display name and the target string it points to, both null until set.
 */
package com.syvoza.bean;

public class HomeHotDetailBean {
    private String name;
    private String target;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
