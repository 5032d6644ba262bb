/*
 * Carries an album between screens as a Parcelable: a cover image, the image list and the two
 * relation strings, written and read back in one fixed order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * An album of images tied to the content it belongs to (relation_type plus relation_id).
 */
public class AlbumBean implements Parcelable {
    /**
     * The cover and the images are both ImageBean, so parcelling them relies on ImageBean.CREATOR
     * and its class loader.
     */
    private ImageBean cover;
    private List<ImageBean> images;
    private String relation_id;
    private String relation_type;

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

    public AlbumBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: cover, images, relation_id,
        // relation_type; swapping two writes would hand each field the other's bytes.
        dest.writeParcelable(this.cover, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // unset images list survives the round trip.
        dest.writeTypedList(this.images);
        dest.writeString(this.relation_id);
        dest.writeString(this.relation_type);
    }

    protected AlbumBean(Parcel in) {
        this.cover = in.readParcelable(ImageBean.class.getClassLoader());
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.relation_id = in.readString();
        this.relation_type = in.readString();
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            return new AlbumBean(source);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
