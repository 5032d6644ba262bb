/*
 * Extends an answer with the question it belongs to, which the detail screen reads and may find
 * null.
 */
package com.syvoza.ui.questions_answer;

public class AnswerDetailBean extends AnswerBean{
    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }
}
