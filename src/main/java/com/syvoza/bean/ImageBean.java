/*
 * Carries one image's name, full URL and thumbnail URL as a Parcelable, so lists of images can
 * travel inside AlbumBean and CommentReplyBean parcels.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {
    private String image_name;
    private String image_url;
    private String thumbnail_url;

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public ImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor; all three are strings, so a
        // swapped pair would still read without error but land in the wrong fields.
        dest.writeString(this.image_name);
        dest.writeString(this.image_url);
        dest.writeString(this.thumbnail_url);
    }

    protected ImageBean(Parcel in) {
        this.image_name = in.readString();
        this.image_url = in.readString();
        this.thumbnail_url = in.readString();
    }

    /**
     * AlbumBean and CommentReplyBean pass this CREATOR to createTypedArrayList, so it must stay
     * public and static.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
