package com.ym.base.bean;

/**
 * A video to upload or uploaded: local path, cover image and the VOD video id.
 */
public class VideoUploadBean {
    private String path;
    private String cover;
    private String vid;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
