/*
 * Holds the body of a comment: its text, reply count, author and attached images. It is Parcelable
 * so it can travel inside CommentBean's parcel. writeToParcel and the Parcel constructor follow
 * the same field order, and both must be changed together when a field is added.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.bean.RCOtherUserInfo;

import java.util.List;

public class CommentContentBean implements Parcelable {
    private String comment_id;
    private String comment_content;
    private int reply_count;
    private String created_at;
    private RCOtherUserInfo user;
    private List<ImageBean> images;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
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

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_id);
        dest.writeString(comment_content);
        dest.writeInt(reply_count);
        dest.writeString(created_at);
        dest.writeParcelable(user,flags);
        // The typed form writes each ImageBean through its own writeToParcel. That is why the
        // reader rebuilds the list with ImageBean.CREATOR rather than with a class loader.
        dest.writeTypedList(images);
    }

    /**
     * Explicit because the Parcel constructor below would otherwise leave the class with no
     * no-argument constructor.
     */
    public CommentContentBean(){

    }

    protected CommentContentBean(Parcel in) {
        comment_id = in.readString();
        comment_content = in.readString();
        reply_count = in.readInt();
        created_at = in.readString();
        // Read with RCOtherUserInfo's class loader, at the same position writeToParcel wrote it:
        // after created_at and before images.
        user = in.readParcelable(RCOtherUserInfo.class.getClassLoader());
        // Produces a new ArrayList of ImageBean from the parcel. It is read last to match its
        // write position.
        images = in.createTypedArrayList(ImageBean.CREATOR);
    }

    public static final Creator<CommentContentBean> CREATOR = new Creator<CommentContentBean>() {
        @Override
        public CommentContentBean createFromParcel(Parcel in) {
            return new CommentContentBean(in);
        }

        @Override
        public CommentContentBean[] newArray(int size) {
            return new CommentContentBean[size];
        }
    };
}
