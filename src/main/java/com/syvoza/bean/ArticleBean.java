/*
 * Holds one article's detail as plain fields with getters and setters; it does no checks and keeps
 * no derived state, so counts and flags stay as they were last set.
 */
package com.syvoza.bean;

import com.ym.base.bean.RCOtherUserInfo;
import java.util.List;

/**
 * Article detail: the content, its author, topics, linked product and first comments.
 */
public class ArticleBean {
    private String content_id;
    private ArticleContentBean content;
    private RCOtherUserInfo user;
    private List<TopicBean> topic;
    private ProductBean product;
    /**
     * Kept apart from comment_count: nothing here keeps the list size and the count in step, so
     * code that adds a comment must update both.
     */
    private List<CommentBean> comment;
    private int comment_count;
    /**
     * The like count; the bean does not change it when is_star flips, so a like toggle must adjust
     * both fields.
     */
    private int star_count;
    /**
     * 1 when the current user has liked the article.
     */
    private int is_star;
    /**
     * 1 when the current user has collected the article.
     */
    private int is_collect;
    /**
     * Stored as the raw string; no parsing or format check happens here.
     */
    private String created_at;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public ArticleContentBean getContent() {
        return content;
    }

    public void setContent(ArticleContentBean content) {
        this.content = content;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it show in this bean; it is
     * null until set.
     */
    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
