/*
 * Describes one task row: icon, name, a done flag, done and total counts, a score, an inner type
 * and flag, and an app target. inner_type doubles as the row type that MultiItemEntity reports to
 * a multi-type list adapter. Because of this, rows with different inner_type values can be drawn
 * with different layouts.
 */
package com.syvoza.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskItemBean implements MultiItemEntity {
    private String task_icon;
    private String task_name;
    private boolean is_done;
    private int done_num;
    private int total_num;
    private int score;
    private int inner_type;
    private String inner_flag;
    private String app_target;

    public TaskItemBean() {
    }

    /**
     * Builds an item with only its row type and flag set. The other fields keep their defaults:
     * null strings, false for is_done and 0 for the counts and score.
     */
    public TaskItemBean(int inner_type, String inner_flag) {
        this.inner_type = inner_type;
        this.inner_flag = inner_flag;
    }
    public String getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public boolean isIs_done() {
        return is_done;
    }

    public void setIs_done(boolean is_done) {
        this.is_done = is_done;
    }

    public int getDone_num() {
        return done_num;
    }

    public void setDone_num(int done_num) {
        this.done_num = done_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int getItemType() {
        return inner_type;
    }

    public int getInner_type() {
        return inner_type;
    }

    public void setInner_type(int inner_type) {
        this.inner_type = inner_type;
    }

    public String getInner_flag() {
        return inner_flag;
    }

    public void setInner_flag(String inner_flag) {
        this.inner_flag = inner_flag;
    }

    public String getApp_target() {
        return app_target;
    }

    public void setApp_target(String app_target) {
        this.app_target = app_target;
    }
}
