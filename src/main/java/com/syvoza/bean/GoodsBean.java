/*
 * Holds one goods post: its text, images, author, topics and like and dislike counts, as plain
 * fields with no checks.
 */
package com.syvoza.bean;

import com.ym.base.bean.RCOtherUserInfo;
import java.util.List;

public class GoodsBean {
    private String haowu_content;
    private List<ImageBean> images;
    private RCOtherUserInfo user;
    private List<TopicBean> topic;
    /**
     * The like and dislike counts are independent ints, 0 until set; nothing here keeps them from
     * going negative or ties them to a vote state.
     */
    private int like_count;
    private int dislike_count;

    public String getHaowu_content() {
        return haowu_content;
    }

    public void setHaowu_content(String haowu_content) {
        this.haowu_content = haowu_content;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getDislike_count() {
        return dislike_count;
    }

    public void setDislike_count(int dislike_count) {
        this.dislike_count = dislike_count;
    }
}
