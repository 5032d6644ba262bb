/*
 * Immutable sort option that pairs a display name with a flag value. Instances come only from
 * create, and DEFAULT holds one preset option.
 */
package com.ym.base.bean;

/**
 * 活动搜索条件 - 排序
 */
public class RCSortBean {

    public static final RCSortBean DEFAULT = RCSortBean.create("智能排序", "intelligent");

    private String name;

    private String flag;

    /**
     * Private, so create is the only way to build one; with no setters, the fields are fixed once
     * create returns.
     */
    private RCSortBean() {
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public static RCSortBean create(String name, String flag) {
        RCSortBean bean = new RCSortBean();
        bean.name = name;
        bean.flag = flag;
        return bean;
    }
}
