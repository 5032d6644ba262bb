/*
 * Plain data holder for one comment attached to a feed entry: a comment type, a relation type and
 * id, a reply id, the commenting user as RCOtherUserInfo and the body as CommentContentBean.
 */
package com.syvoza.bean;

import com.ym.base.bean.RCOtherUserInfo;

public class FeedComment {

    private String comment_type;
    private String relation_type;
    /**
     * relation_type and relation_id are separate strings. The class does not check them against
     * each other or against comment_type.
     */
    private String relation_id;
    private String comment_reply_id;
    private RCOtherUserInfo user;
    /**
     * Holds the body as a bean rather than text, so callers read the text through
     * CommentContentBean.
     */
    private CommentContentBean comment;

    public String getComment_reply_id() {
        return comment_reply_id;
    }

    public void setComment_reply_id(String comment_reply_id) {
        this.comment_reply_id = comment_reply_id;
    }

    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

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

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    public CommentContentBean getComment() {
        return comment;
    }

    public void setComment(CommentContentBean comment) {
        this.comment = comment;
    }


}
