/*
 * Plain holder of one question's id, counters, content and answer, filled through its setters. The
 * counters are ints, so an absent value reads as 0. The question's text and pictures live in the
 * QuestionContentBean kept in content.
 */
package com.syvoza.ui.questions_answer;

/**
 * One question of a Q&A list, with the answer shown under it (null while nobody answered).
 */
public class QABean {
    private String content_id;
    private int answer_count;
    private int browse_count;
    private QuestionContentBean content;
    /**
     * May be null, and toString reads it only to report whether an answer exists.
     */
    private AnswerBean answer;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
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

    public QuestionContentBean getContent() {
        return content;
    }

    public void setContent(QuestionContentBean content) {
        this.content = content;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        // Prints the id and both counters, then has_answer true or false, leaving out the content
        // and answer bodies.
        return "QABean{content_id='" + content_id + "', answer_count=" + answer_count
                + ", browse_count=" + browse_count + ", has_answer=" + (answer != null) + "}";
    }
}
