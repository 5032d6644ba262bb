/*
 * Carries four unread counts in one object so they can be passed together; each is an int that
 * stays 0 until its setter runs.
 */
package com.syvoza.bean.event;

/**
 * Unread counts of the message page's top entries: likes, comments, collections and new followers.
 */
public class RefreshMsgCountEvent {
    /**
     * Counts are plain ints with no bounds check, so a negative value passes through exactly as
     * given.
     */
    private int star;
    private int comment;
    private int collection;
    private int attention;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
