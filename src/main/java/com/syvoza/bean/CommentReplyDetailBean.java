/*
 * Holds one reply entry with the same like fields and IChangeStarState behaviour as CommentBean.
 * It has a single CommentReplyBean in reply instead of a list, and it has no Parcelable support,
 * so it cannot be put into a Parcel as it stands. Like state is kept in is_star and star_count and
 * is changed as a pair through toggleStarState.
 */
package com.syvoza.bean;

import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

public class CommentReplyDetailBean implements IChangeStarState {

    private String comment_reply_id;
    private String comment_type;
    private String relation_id;
    private String relation_type;
    private int is_hot;
    private int is_star;
    private int star_count;
    private int display;
    private String created_at;
    private RCOtherUserInfo user;
    /**
     * A single reply object, unlike the List in CommentBean; it is null until setReply is called.
     */
    private CommentReplyBean reply;
    /**
     * A plain boolean field, so it starts false until setLocal is called.
     */
    private boolean isLocal;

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

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public RCOtherUserInfo getUser() {
        return user;
    }

    public void setUser(RCOtherUserInfo user) {
        this.user = user;
    }

    public CommentReplyBean getReply() {
        return reply;
    }

    public void setReply(CommentReplyBean reply) {
        this.reply = reply;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    @Override
    public String obtainChangeType() {
        // Same type string as CommentBean, so a consumer that branches on this value sees both
        // classes as one kind.
        return "comment";
    }

    @Override
    public String obtainChangeStateId() {
        // The id reported for a star change is comment_reply_id, the same field CommentBean uses
        // for this purpose.
        return comment_reply_id;
    }

    @Override
    public boolean obtainStarState() {
        // Only the value 1 means starred; any other value, including the unset 0, reads as not
        // starred.
        return is_star == 1;
    }

    @Override
    public int obtainStarCount() {
        return getStar_count();
    }

    @Override
    public void toggleStarState() {
        // Reads the current state first, then adjusts the count, then flips the flag. Starting
        // from is_star 0 and star_count 2, one call gives 1 and 3, and a second call gives 0 and
        // 2.
        boolean isStar = obtainStarState();
        star_count = star_count + (isStar?-1:1);
        is_star = isStar?0:1;

    }
}
