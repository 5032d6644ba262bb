/*
 * Holds one published post: its time, text, article title and body, a cover image, and lists of
 * images and videos. It is Parcelable. writeToParcel flattens every field in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, rebuilds them in that same order.
 * DoctorDetailContentBean.MomentBean nests one of these.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.syvoza.bean.video.VideoBean;
import java.util.List;

public class MomentContentBean implements Parcelable {
    private String created_at;
    private String moment_content;
    private String article_title;
    private String article_content;
    private ImageBean cover;
    private List<ImageBean> images;
    private List<VideoBean> videos;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMoment_content() {
        return moment_content;
    }

    public void setMoment_content(String moment_content) {
        this.moment_content = moment_content;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public ImageBean getCover() {
        return cover;
    }

    public void setCover(ImageBean cover) {
        this.cover = cover;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }

    public MomentContentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.created_at);
        dest.writeString(this.moment_content);
        dest.writeString(this.article_title);
        dest.writeString(this.article_content);
        // The cover is written with its class name, so the reader must pass a class loader that
        // can find ImageBean; a null cover is written as null and read back as null.
        dest.writeParcelable(this.cover, flags);
        // writeTypedList stores a null list as a count of -1, which createTypedArrayList turns
        // back into null rather than an empty list, so readers of images and videos must still
        // check for null.
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.videos);
    }

    /**
     * Reads the seven fields in exactly the order writeToParcel wrote them; reordering either side
     * would shift every later value into the wrong field.
     */
    protected MomentContentBean(Parcel in) {
        this.created_at = in.readString();
        this.moment_content = in.readString();
        this.article_title = in.readString();
        this.article_content = in.readString();
        this.cover = in.readParcelable(ImageBean.class.getClassLoader());
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.videos = in.createTypedArrayList(VideoBean.CREATOR);
    }

    public static final Creator<MomentContentBean> CREATOR = new Creator<MomentContentBean>() {
        @Override
        public MomentContentBean createFromParcel(Parcel source) {
            return new MomentContentBean(source);
        }

        @Override
        public MomentContentBean[] newArray(int size) {
            return new MomentContentBean[size];
        }
    };
}
