/*
 * Holds one followed-question record together with its user and question, so that it can be passed
 * wherever an IChangeFocusState is expected. Every IChangeFocusState method forwards to the nested
 * question. The focus id, the focus state, toggling and the request keys therefore all come from
 * that QuestionBean, not from this record's own fields such as focus_id or question_id. For that
 * reason the question field must be set before any of those methods is called.
 */
package com.syvoza.ui.questions_answer;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.ym.base.IChangeFocusState;

import java.util.Date;

public class QAFocusItemBean implements IChangeFocusState {
    private int focus_id;
    private String focus_type;
    private long user_id;
    private int focus_user_id;
    private String focus_user_type;
    private String topic_id;
    private String question_id;
    private Date focus_time;
    private Date created_at;
    private UserInfoBean user;
    private QuestionBean question;

    public void setFocus_id(int focus_id) {
        this.focus_id = focus_id;
    }

    public int getFocus_id() {
        return focus_id;
    }

    public void setFocus_type(String focus_type) {
        this.focus_type = focus_type;
    }

    public String getFocus_type() {
        return focus_type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setFocus_user_id(int focus_user_id) {
        this.focus_user_id = focus_user_id;
    }

    public int getFocus_user_id() {
        return focus_user_id;
    }

    public void setFocus_user_type(String focus_user_type) {
        this.focus_user_type = focus_user_type;
    }

    public String getFocus_user_type() {
        return focus_user_type;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setFocus_time(Date focus_time) {
        this.focus_time = focus_time;
    }

    public Date getFocus_time() {
        return focus_time;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    @Override
    public String obtainChangeStateId() {
        // Returns the nested question's id, not this record's focus_id or question_id field.
        return question.obtainChangeStateId();
    }

    @Override
    public void toggleFocusState() {
        // Toggling changes the nested question object itself, so any other holder of that same
        // QuestionBean instance sees the new state.
        question.toggleFocusState();
    }

    @Override
    public boolean obtainFocusState() {
        return question.obtainFocusState();
    }

    @Override
    public String obtainIdParamKey() {
        // The id parameter key and the focus type both come from the question, so a request built
        // from this record is shaped like one built for the question.
        return question.obtainIdParamKey();
    }

    @Override
    public String obtainFocusType() {
        return question.obtainFocusType();
    }
}
