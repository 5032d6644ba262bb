/*
 * Holds one invited user for a question: the question id, hospital id, answer status, creation
 * time and the invited user's profile. It is a plain mutable bean with getters and setters only.
 */
package com.syvoza.ui.questions_answer;

import com.ym.base.user.RCUserInfo;

/**
 * 邀请写回答：邀请用户
 */
public class QuestionInviteUserBean {
    private String question_id;
    private int hospital_id;//医院id
    private int answer_status;//回答状态
    private String created_at;
    /**
     * The invite avatar list reads this user's photo when it binds a row. addInvite fills it from
     * a doctor's name, photo and id and leaves the other fields at their defaults.
     */
    private RCUserInfo inviteUser;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public RCUserInfo getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(RCUserInfo inviteUser) {
        this.inviteUser = inviteUser;
    }
}
