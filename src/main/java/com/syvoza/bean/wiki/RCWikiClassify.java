/*
 * A node of the wiki category tree. child holds nodes of the same type, so categories nest to any
 * depth, and a leaf has a null or empty child list.
 */
package com.syvoza.bean.wiki;

import java.util.List;

public class RCWikiClassify {
    private String class_id;
    private String class_name;
    /**
     * Self-typed, so fastjson parses the whole nested tree in one pass.
     */
    private List<RCWikiClassify> child;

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

    public List<RCWikiClassify> getChild() {
        return child;
    }

    public void setChild(List<RCWikiClassify> child) {
        this.child = child;
    }
}
