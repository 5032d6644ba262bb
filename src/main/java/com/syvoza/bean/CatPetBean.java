package com.syvoza.bean;

public class CatPetBean {
    /**
     * What the cat says in its bubble.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
