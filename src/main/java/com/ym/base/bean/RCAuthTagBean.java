/*
 * Holds one tag record: a numeric id, a name, a count, a parent id with a parent list string, an
 * image URL and a creation time string. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor share one field order that mixes ints and
 * strings.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RCAuthTagBean implements Parcelable {

    private int tag_id;
    private String tag_name;
    /**
     * Numeric total attached to the tag; it reads 0 until set.
     */
    private int tag_total;
    private int parent_id;
    /**
     * Kept as a raw string; nothing here splits or parses it.
     */
    private String parent_list;
    private String img_url;
    private String created_at;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getTag_total() {
        return tag_total;
    }

    public void setTag_total(int tag_total) {
        this.tag_total = tag_total;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_list() {
        return parent_list;
    }

    public void setParent_list(String parent_list) {
        this.parent_list = parent_list;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is tag_id, tag_name, tag_total, parent_id, parent_list, img_url,
        // created_at; the Parcel constructor must read the same sequence, because readInt and
        // readString take values by position.
        dest.writeInt(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeInt(this.tag_total);
        dest.writeInt(this.parent_id);
        dest.writeString(this.parent_list);
        dest.writeString(this.img_url);
        dest.writeString(this.created_at);
    }

    /**
     * No-argument constructor, which leaves ints at 0 and strings null until the setters run.
     */
    public RCAuthTagBean() {
    }

    protected RCAuthTagBean(Parcel in) {
        this.tag_id = in.readInt();
        this.tag_name = in.readString();
        this.tag_total = in.readInt();
        this.parent_id = in.readInt();
        this.parent_list = in.readString();
        this.img_url = in.readString();
        this.created_at = in.readString();
    }

    /**
     * Android uses this to recreate beans and arrays from a Parcel; newArray only allocates,
     * leaving each slot null.
     */
    public static final Parcelable.Creator<RCAuthTagBean> CREATOR = new Parcelable.Creator<RCAuthTagBean>() {
        @Override
        public RCAuthTagBean createFromParcel(Parcel source) {
            return new RCAuthTagBean(source);
        }

        @Override
        public RCAuthTagBean[] newArray(int size) {
            return new RCAuthTagBean[size];
        }
    };
}
