/*
 * Plain holder for one classification node and the projects under it, filled from JSON by field
 * name. Ids and names are strings, and class_node_list is kept as a single unparsed string.
 */
package com.ym.base.bean;

import java.util.List;

/**
 * Second level of the project classification: a class with its projects.
 */
public class RCClassifyProjectChild {
    private String class_id;
    private String class_name;
    private String class_node_list;
    /**
     * Null until set: nothing here creates an empty list, so callers check for null before
     * iterating.
     */
    private List<RCClassifyProjectChildItem> project;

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

    public List<RCClassifyProjectChildItem> getProject() {
        return project;
    }

    public void setProject(List<RCClassifyProjectChildItem> project) {
        this.project = project;
    }

}
