/*
 * Carries the content of one share action: a type code, a title, a description and text, image and
 * thumbnail addresses, web page and mini addresses, and a drawable resource id, all set and read
 * through plain accessors. Nothing here checks the type against the two constants or requires any
 * field, so callers decide which fields a given type needs.
 */
package com.syvoza.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ShareDataBean {
    /**
     * These are the values meant for type, but setType accepts any int, so they are kept by
     * convention and not enforced here.
     */
    public static final int SHARE_TYPE_WEB = 1;
    public static final int SHARE_TYPE_PICTURE = 2;

    /**
     * With SOURCE retention this marker is not stored in class files, so it has no effect at run
     * time and only tags fields or parameters in the source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @interface ShareTypeCheck {
    }

    private int type;
    private String title;
    private String description;
    private String imageUrl;
    private String thumbImage;
    private String text;
    private String webPageUrl;
    private String miniUrl;
    /**
     * Holds an Android resource id as an int, and reads as 0 when it was never set.
     */
    private int drawable_res;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public int getDrawable_res() {
        return drawable_res;
    }

    public void setDrawable_res(int drawable_res) {
        this.drawable_res = drawable_res;
    }
}
