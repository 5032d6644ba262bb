/*
 * A question record that also carries one answer, on top of QuestionBean's fields.
 */
package com.syvoza.ui.questions_answer;

public class QuestionAnswerBean extends QuestionBean {
    private AnswerBean answer;

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }
}
