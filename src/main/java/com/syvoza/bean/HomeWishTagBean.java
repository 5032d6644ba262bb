/*
 * Holds a tag's topic id and display name; topic_name takes no part in comparison.
 */
package com.syvoza.bean;

/**
 * A wish tag. Equality is by topic_id, so a set of chosen tags holds each topic once.
 */
public class HomeWishTagBean {
    private String topic_id;
    private String topic_name;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public HomeWishTagBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeWishTagBean)) return false;
        String other = ((HomeWishTagBean) o).topic_id;
        // Two tags with null ids are equal, and ids "5" and "5" match even if their names differ.
        return topic_id == null ? other == null : topic_id.equals(other);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, matching equals, which treats all null ids as one.
        return topic_id == null ? 0 : topic_id.hashCode();
    }
}
