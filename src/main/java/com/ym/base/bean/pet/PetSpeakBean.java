/*
 * Single text field; null until set.
 */
package com.ym.base.bean.pet;

/**
 * What the pet says.
 */
public class PetSpeakBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
