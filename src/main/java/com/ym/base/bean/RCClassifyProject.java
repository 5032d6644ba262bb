/*
 * Holds a classification node with an id, a name, a node list string and a list of
 * RCClassifyProjectChild children, plus a selection flag.
 */
package com.ym.base.bean;

import java.util.List;

public class RCClassifyProject {
    private String class_id;
    private String class_name;
    private String class_node_list;
    /**
     * Starts unselected; the flag is read through isSelected and written through setSelect.
     */
    private boolean select = false;

    private List<RCClassifyProjectChild> child;

    public boolean isSelected() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_node_list() {
        return class_node_list;
    }

    public void setClass_node_list(String class_node_list) {
        this.class_node_list = class_node_list;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this bean.
     */
    public List<RCClassifyProjectChild> getChild() {
        return child;
    }

    public void setChild(List<RCClassifyProjectChild> child) {
        this.child = child;
    }
}
