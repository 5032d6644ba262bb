/*
 * Groups task items into four lists (day, week, month and once), each read and set as a whole
 * through accessors.
 */
package com.syvoza.bean;

import java.util.List;

public class TaskBean {
    /**
     * Each list is stored by reference and stays null until it is set. The getters return that
     * same list object, so changes made through it show up here too.
     */
    private List<TaskItemBean> day;
    private List<TaskItemBean> week;
    private List<TaskItemBean> month;
    //新人任务
    private List<TaskItemBean> once;

    public List<TaskItemBean> getDay() {
        return day;
    }

    public void setDay(List<TaskItemBean> day) {
        this.day = day;
    }

    public List<TaskItemBean> getWeek() {
        return week;
    }

    public void setWeek(List<TaskItemBean> week) {
        this.week = week;
    }

    public List<TaskItemBean> getMonth() {
        return month;
    }

    public void setMonth(List<TaskItemBean> month) {
        this.month = month;
    }

    public List<TaskItemBean> getOnce() {
        return once;
    }

    public void setOnce(List<TaskItemBean> once) {
        this.once = once;
    }

}
