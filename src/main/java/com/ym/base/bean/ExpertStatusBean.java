/*
 * Carries a single integer review status for an expert through a plain getter and setter; an unset
 * value reads as 0.
 */
package com.ym.base.bean;

/**
 * 达人审核状态
 */
public class ExpertStatusBean {
    private int be_expert_status;

    public int getBe_expert_status() {
        return be_expert_status;
    }

    public void setBe_expert_status(int be_expert_status) {
        this.be_expert_status = be_expert_status;
    }
}
