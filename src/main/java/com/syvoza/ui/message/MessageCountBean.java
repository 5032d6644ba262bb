package com.syvoza.ui.message;

/**
 * Unread counts of the message entries (GET message/unread-count): likes received (star),
 * collections, comments and new followers (attention).
 */
public class MessageCountBean {
    private int star;
    private int collection;
    private int comment;
    private int attention;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
