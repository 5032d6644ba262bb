/*
 * Holds one comment with its like state, its replies and its author, and is Parcelable so Android
 * components can pass it between them. writeToParcel and the Parcel constructor must write and
 * read the fields in the same order and with the same types, because a Parcel carries no field
 * names. CREATOR is the entry point the platform uses to rebuild an instance. Like state lives in
 * is_star and star_count and is changed through the IChangeStarState methods, where
 * toggleStarState keeps the two consistent.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.IChangeStarState;
import com.ym.base.bean.RCOtherUserInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentBean implements IChangeStarState,Parcelable {
    private String comment_reply_id;
    private String comment_type;
    private String relation_id;
    private String relation_type;
    private int is_hot;
    private int is_star;
    private int star_count;
    private int display;
    private CommentContentBean comment;
    private String created_at;
    private List<CommentReplyBean> reply;
    private RCOtherUserInfo user;
    /**
     * Defaults to false and survives parceling as a single byte, 1 for true and 0 for false.
     */
    private boolean isLocal = false;

    /**
     * Needed alongside the Parcel constructor, because declaring that one removes the implicit
     * no-argument constructor.
     */
    public CommentBean(){

    }

    protected CommentBean(Parcel in) {
        comment_reply_id = in.readString();
        comment_type = in.readString();
        relation_id = in.readString();
        relation_type = in.readString();
        is_hot = in.readInt();
        is_star = in.readInt();
        star_count = in.readInt();
        display = in.readInt();
        created_at = in.readString();
        // Always a fresh ArrayList after unparceling, which readList then fills with
        // CommentReplyBean items using that class's loader.
        reply = new ArrayList<>();
        in.readList(reply,CommentReplyBean.class.getClassLoader());
        // user and comment are read after reply and before isLocal, matching the write order.
        // Swapping any two reads here or in writeToParcel would misread every later field.
        user = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
        comment = in.readParcelable(CommentContentBean.class.getClassLoader());
        isLocal = in.readByte() != 0;
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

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

    public List<CommentReplyBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentReplyBean> reply) {
        this.reply = reply;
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

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    @Override
    public boolean obtainStarState() {
        // Only exactly 1 counts as starred; 0 or any other value reads as not starred.
        return is_star == 1;
    }

    @Override
    public int obtainStarCount() {
        return getStar_count();
    }

    @Override
    public void toggleStarState() {
        // Flips the state and moves the count by one in the same step. With is_star 1 and
        // star_count 5 the result is is_star 0 and star_count 4, and calling it again gives 1 and
        // 5. An is_star value other than 0 or 1 is treated as not starred, so it becomes 1 and the
        // count rises.
        boolean isStar = obtainStarState();
        star_count = star_count + (isStar?-1:1);
        is_star = isStar?0:1;

    }

    @Override
    public String obtainChangeType() {
        // Same fixed type string that CommentReplyDetailBean returns, so both classes are reported
        // under one type.
        return "comment";
    }

    @Override
    public String obtainChangeStateId() {
        return comment_reply_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_reply_id);
        dest.writeString(comment_type);
        dest.writeString(relation_id);
        dest.writeString(relation_type);
        dest.writeInt(is_hot);
        dest.writeInt(is_star);
        dest.writeInt(star_count);
        dest.writeInt(display);
        dest.writeString(created_at);
        dest.writeList(reply);
        dest.writeParcelable(user,flags);
        dest.writeParcelable(comment,flags);
        dest.writeByte((byte) (isLocal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
