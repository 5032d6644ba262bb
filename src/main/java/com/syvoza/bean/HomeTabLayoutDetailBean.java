/*
 * Holds one home tab as its title and its feed address; both are plain strings with no checks.
 */
package com.syvoza.bean;

public class HomeTabLayoutDetailBean {
    /**
     * Tab title.
     */
    private String name;
    /**
     * Feed address of the tab.
     */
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
