/*
 * Holds one interaction record: ids, type text, a time, the acting user, the item acted on in
 * Relation, and comment and reply texts in two CommentContent objects. Relation carries the item's
 * text and a video, and CommentContent carries both a comment text and a reply text, so one type
 * fills either the comment or the reply field. Nothing here checks the type fields, so which parts
 * are set depends entirely on the data filled in.
 */
package com.syvoza.bean.hospital_doctor;

import com.syvoza.bean.video.VideoBean;
import com.ym.base.user.RCUserInfo;

/**
 * A message that someone liked, collected or commented on the current user's content.
 */
public class RelationBean {
    private String relation_id;
    private String relation_type;
    /**
     * "reply" when it answers a comment, otherwise a comment.
     */
    private String comment_type;
    private String created_at;
    private RCUserInfo user;
    private Relation relation;
    private CommentContent comment;
    private CommentContent reply;

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    /**
     * This is compared as text, so callers should write "reply".equals(...) to stay null-safe when
     * the field is missing.
     */
    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public RCUserInfo getUser() {
        return user;
    }

    public void setUser(RCUserInfo user) {
        this.user = user;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public CommentContent getComment() {
        return comment;
    }

    public void setComment(CommentContent comment) {
        this.comment = comment;
    }

    public CommentContent getReply() {
        return reply;
    }

    public void setReply(CommentContent reply) {
        this.reply = reply;
    }

    public static class Relation {
        private String content;
        /**
         * Null unless set, so check it before use; content holds the item's text alongside it.
         */
        private VideoBean video;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }
    }

    /**
     * Shared by comment and reply. Either text field can be null, so callers must check the one
     * they show.
     */
    public static class CommentContent {
        private String comment_content;
        private String reply_content;

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }
    }
}
