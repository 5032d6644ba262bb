package com.syvoza.ui.questions_answer;

import com.syvoza.bean.ImageBean;

import java.util.List;

/**
 * Text and pictures of a question: its title, a short plain-text brief of the body, and the
 * pictures attached to it.
 */
public class QuestionContentBean {
    private String question_title;
    private String question_content_brief;
    private List<ImageBean> images;

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_content_brief() {
        return question_content_brief;
    }

    public void setQuestion_content_brief(String question_content_brief) {
        this.question_content_brief = question_content_brief;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }
}
