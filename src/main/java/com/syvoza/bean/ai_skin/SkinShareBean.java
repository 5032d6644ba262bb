/*
 * Holds two share strings, share_skin and share_image, behind plain getters and setters; either
 * stays null if never set, and neither is validated here.
 */
package com.syvoza.bean.ai_skin;

public class SkinShareBean {
    /**
     * share_skin : share link of the skin report
     * share_image :
     */

    private String share_skin;
    private String share_image;

    public String getShare_skin() {
        return share_skin;
    }

    public void setShare_skin(String share_skin) {
        this.share_skin = share_skin;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }
}
