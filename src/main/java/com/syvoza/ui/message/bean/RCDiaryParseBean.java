/*
 * Flattens a DiaryBean into the small diary card payload that RCChatExtraBean sends under the
 * "diary_group" type. It keeps the group id, text, title and the after-image URLs.
 */
package com.syvoza.ui.message.bean;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ImageBean;

/**
 * Des：发送日记替身的 bean
 */
public class RCDiaryParseBean {

    private String diary_group_id;
    private String diary_content;
    private String product_project_name;
    private String diary_image_thumb;
    private String diary_image;

    public String getDiary_group_id() {
        return diary_group_id;
    }

    public void setDiary_group_id(String diary_group_id) {
        this.diary_group_id = diary_group_id;
    }

    public String getDiary_content() {
        return diary_content;
    }

    public void setDiary_content(String diary_content) {
        this.diary_content = diary_content;
    }

    public String getProduct_project_name() {
        return product_project_name;
    }

    public void setProduct_project_name(String product_project_name) {
        this.product_project_name = product_project_name;
    }

    public String getDiary_image_thumb() {
        return diary_image_thumb;
    }

    public void setDiary_image_thumb(String diary_image_thumb) {
        this.diary_image_thumb = diary_image_thumb;
    }

    public String getDiary_image() {
        return diary_image;
    }

    public void setDiary_image(String diary_image) {
        this.diary_image = diary_image;
    }

    /**
     * Requires a diary whose after image is set, because both image fields are read from it
     * without a null check.
     */
    public static RCDiaryParseBean create(DiaryBean data) {
        RCDiaryParseBean diaryData = new RCDiaryParseBean();
        diaryData.setDiary_content(data.getDiary_content());
        diaryData.setDiary_group_id(data.getDiary_group_id());
        // The card's project name is filled from the diary group title, not from any product
        // field.
        diaryData.setProduct_project_name(data.getDiary_group_title());

        ImageBean after_image = data.getAfter_image();
        // The full image and the thumbnail both come from the same after image, so they always
        // describe one picture.
        diaryData.setDiary_image(after_image.getImage_url());
        diaryData.setDiary_image_thumb(after_image.getThumbnail_url());
        return diaryData;
    }

}
