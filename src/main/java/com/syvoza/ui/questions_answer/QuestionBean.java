/*
 * Holds one question's fields as the server names them, with a getter and setter for each, plus
 * nested content, topic list and author. It also implements IChangeFocusState, so shared follow
 * code can read its id, type string and id parameter key, check whether it is followed, and flip
 * the follow flag locally.
 */
package com.syvoza.ui.questions_answer;

import com.syvoza.bean.TopicBean;
import com.ym.base.IChangeFocusState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

public class QuestionBean implements IChangeFocusState {

    private String content_id;
    private String content_type;
    private int display;
    private int score;
    private int weight;
    private String created_at;
    /**
     * Read as followed only when equal to 1; obtainFocusState and toggleFocusState both depend on
     * this field.
     */
    private int is_focus;
    private int answer_count;
    private int browse_count;
    private int is_answer;
    private QuestionContentBean content;
    private List<TopicBean> topic;
    private RCOtherUserInfo user;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public int getIs_answer() {
        return is_answer;
    }

    public void setIs_answer(int is_answer) {
        this.is_answer = is_answer;
    }

    public QuestionContentBean getContent() {
        return content;
    }

    public void setContent(QuestionContentBean content) {
        this.content = content;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    /**
     * The question's content_id is the id used for follow requests.
     */
    @Override
    public String obtainChangeStateId() {
        return this.content_id;
    }

    @Override
    public void toggleFocusState() {
        // Flips 1 to 0 and 0 to 1; values outside that pair do not cycle, for example 2 becomes 1
        // and -1 becomes 2.
        this.is_focus = Math.abs(this.is_focus - 1);
    }

    @Override
    public String obtainFocusType() {
        // Fixed type string that marks this object as a question to the shared follow code.
        return "question";
    }

    @Override
    public String obtainIdParamKey() {
        // Name of the parameter under which obtainChangeStateId's value is sent.
        return "question_id";
    }

    @Override
    public boolean obtainFocusState() {
        // Strict comparison, so any value other than 1, including 2 or -1, counts as not followed.
        return is_focus == 1;
    }

    @Override
    public String toString() {
        // Nested content, topic and user are printed through their own toString, and a null field
        // appears as "null".
        return "QuestionBean{" +
                "content_id='" + content_id + '\'' +
                ", content_type='" + content_type + '\'' +
                ", display=" + display +
                ", score=" + score +
                ", weight=" + weight +
                ", created_at='" + created_at + '\'' +
                ", is_focus=" + is_focus +
                ", answer_count=" + answer_count +
                ", browse_count=" + browse_count +
                ", is_answer=" + is_answer +
                ", content=" + content +
                ", topic=" + topic +
                ", user=" + user +
                '}';
    }
}
