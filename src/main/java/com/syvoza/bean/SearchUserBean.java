/*
 * Holds one user row with id, name and photo, the certification attributes and statistics from the
 * base library's types, and a follow flag. It is a plain holder with getters and setters and does
 * no parsing of its own, so each object field stays null until it is set.
 */
package com.syvoza.bean;

import com.ym.base.bean.RCCertAttrBean;
import com.ym.base.bean.RCUserStatistic;

public class SearchUserBean {
    private String user_id;
    private String user_name;
    private String user_photo;
    private RCCertAttrBean cert_attr;
    private RCUserStatistic user_statistic;
    /**
     * 1 when followed.
     */
    private int is_focus;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public RCCertAttrBean getCert_attr() {
        return cert_attr;
    }

    public void setCert_attr(RCCertAttrBean cert_attr) {
        this.cert_attr = cert_attr;
    }

    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    /**
     * Returns the raw integer. A caller that needs a boolean must compare it with 1, and an unset
     * field reads as 0.
     */
    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
