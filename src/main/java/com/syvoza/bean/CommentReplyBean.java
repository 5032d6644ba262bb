/*
 * Carries one reply to a comment between screens as a Parcelable: the comment it belongs to, the
 * text, any images, the replier and the optional target user.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.ym.base.bean.RCOtherUserInfo;
import java.util.List;

public class CommentReplyBean implements Parcelable {
    private String comment_id;
    private String reply_content;
    /**
     * Parcelled through ImageBean.CREATOR, so ImageBean must stay Parcelable.
     */
    private List<ImageBean> images;
    /**
     * The user who replied.
     */
    private RCOtherUserInfo user;
    /**
     * The user replied to; null when replying to the comment itself.
     */
    private RCOtherUserInfo target;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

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

    public RCOtherUserInfo getTarget() {
        return target;
    }

    public void setTarget(RCOtherUserInfo target) {
        this.target = target;
    }

    /**
     * Empty constructor for building a reply field by field.
     */
    public CommentReplyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is comment_id, reply_content, images, user, target; the Parcel
        // constructor reads in exactly this order, so any new field goes at the same place in
        // both.
        dest.writeString(this.comment_id);
        dest.writeString(this.reply_content);
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.user, flags);
        // A null target is written as a null marker and comes back as null, which keeps the
        // reply-to-the-comment case intact.
        dest.writeParcelable(this.target, flags);
    }

    protected CommentReplyBean(Parcel in) {
        this.comment_id = in.readString();
        this.reply_content = in.readString();
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        // Both user fields load with RCOtherUserInfo's class loader so the parcel can rebuild that
        // type.
        this.user = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
        this.target = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
    }

    public static final Creator<CommentReplyBean> CREATOR = new Creator<CommentReplyBean>() {
        @Override
        public CommentReplyBean createFromParcel(Parcel source) {
            return new CommentReplyBean(source);
        }

        @Override
        public CommentReplyBean[] newArray(int size) {
            return new CommentReplyBean[size];
        }
    };
}
