/*
 * Holds an article's title, HTML body, sharing summary and creation time as plain strings, each
 * null until set.
 */
package com.syvoza.bean;

public class ArticleContentBean {
    private String article_title;
    /**
     * HTML body of the article.
     */
    private String article_content;
    /**
     * Plain-text summary, used when sharing.
     */
    private String article_content_brief;
    /**
     * This time string is separate from ArticleBean.created_at; nothing here ties the two
     * together.
     */
    private String created_at;

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_content() {
        return article_content;
    }

    /**
     * Stored as given; no HTML escaping or trimming happens in the setter.
     */
    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public String getArticle_content_brief() {
        return article_content_brief;
    }

    public void setArticle_content_brief(String article_content_brief) {
        this.article_content_brief = article_content_brief;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
