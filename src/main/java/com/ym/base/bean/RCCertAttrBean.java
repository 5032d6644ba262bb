/*
 * Carries a tag attribute made of four strings: an id, a name, an image URL and
 * laravel_through_key. It is Parcelable so it can be nested inside other Parcelable beans. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签attr属性
 */
public class RCCertAttrBean implements Parcelable {
    /**
     * Unlike the int tag_id in RCAuthTagBean, the id is kept here as a String.
     */
    private String tag_id;
    private String tag_name;
    private String img_url;
    private String laravel_through_key;

    public RCCertAttrBean() {
    }

    /**
     * Reads four strings in the order tag_id, tag_name, img_url, laravel_through_key; any change
     * must be mirrored in writeToParcel.
     */
    protected RCCertAttrBean(Parcel in) {
        this.tag_id = in.readString();
        this.tag_name = in.readString();
        this.img_url = in.readString();
        this.laravel_through_key = in.readString();
    }

    /**
     * Android uses this to rebuild beans from a Parcel, including when RCOtherUserInfo reads its
     * nested cert_attr and cert_tag.
     */
    public static final Creator<RCCertAttrBean> CREATOR = new Creator<RCCertAttrBean>() {
        @Override
        public RCCertAttrBean createFromParcel(Parcel source) {
            return new RCCertAttrBean(source);
        }

        @Override
        public RCCertAttrBean[] newArray(int size) {
            return new RCCertAttrBean[size];
        }
    };

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLaravel_through_key() {
        return laravel_through_key;
    }

    public void setLaravel_through_key(String laravel_through_key) {
        this.laravel_through_key = laravel_through_key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeString(this.img_url);
        dest.writeString(this.laravel_through_key);
    }
}
