/*
 * Holds one diary recommended in a hospital chat as four plain strings: group id, thumbnail image,
 * name and project name. Each field has a getter and setter that store the value as given, with no
 * checks.
 */
package com.ym.chat.bean;

/**
 * 医院会话中推荐的日记
 */
public class RCIMChatHospitalDiaryBean {
    /**
     * Null until setDiaryGroupId is called; nothing here fills a default.
     */
    private String diaryGroupId;
    private String imageThumb;
    private String name;
    private String projectName;

    public String getDiaryGroupId() {
        return diaryGroupId;
    }

    public void setDiaryGroupId(String diaryGroupId) {
        this.diaryGroupId = diaryGroupId;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
