/*
 * Plain holder for one project entry with its id, display name and node-list string. There is no
 * logic beyond getters and setters.
 */
package com.ym.base.bean;

/**
 * A project (leaf) of the project classification.
 */
public class RCClassifyProjectChildItem {
    private String project_id;
    private String project_name;
    /**
     * A single string, not split into nodes here.
     */
    private String class_node_list;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getClass_node_list() {
        return class_node_list;
    }

    public void setClass_node_list(String class_node_list) {
        this.class_node_list = class_node_list;
    }

}
