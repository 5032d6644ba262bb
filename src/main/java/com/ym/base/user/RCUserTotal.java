/*
 * Aggregate returned by UserApiService.getUserInfo inside BaseBean and passed to
 * IUserLoginStateChange.refreshAll; it bundles the user's remark, profile, statistics, auth data,
 * order statistics and an int expert status. It only stores references; no field is checked or
 * derived.
 */
package com.ym.base.user;

import com.ym.base.bean.RCOrderStatistic;
import com.ym.base.bean.RCUserAuth;
import com.ym.base.bean.RCUserStatistic;

public class RCUserTotal {

    private String user_remark;
    private RCUserInfo user_info;
    /**
     * Separate from RCUserInfo's own user_statistic field; the two are not kept in sync here.
     */
    private RCUserStatistic user_statistic;
    private RCUserAuth user_auth;
    private RCOrderStatistic order_statistic;
    /**
     * Plain int that is 0 when unset; the meaning of each value is not defined in this class.
     */
    private int be_expert_status;

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public RCUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(RCUserInfo user_info) {
        this.user_info = user_info;
    }

    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    public RCUserAuth getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(RCUserAuth user_auth) {
        this.user_auth = user_auth;
    }


    public RCOrderStatistic getOrder_statistic() {
        return order_statistic;
    }

    public void setOrder_statistic(RCOrderStatistic order_statistic) {
        this.order_statistic = order_statistic;
    }

    public int getBe_expert_status() {
        return be_expert_status;
    }

    public void setBe_expert_status(int be_expert_status) {
        this.be_expert_status = be_expert_status;
    }
}
