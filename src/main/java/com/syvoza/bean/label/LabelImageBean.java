/*
 * Describes one image label as an image string plus a location string, and makes it parcelable for
 * Android. The two strings are written and read in the same fixed order. Three location values are
 * declared as constants.
 */
package com.syvoza.bean.label;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelImageBean implements Parcelable {
    /**
     * These constants are the named location values. Nothing in this class checks label_location
     * against them, so any string, or null, can be stored.
     */
    public static final String IMAGE_LOCATION_TYPE_1 = "left_top";
    public static final String IMAGE_LOCATION_TYPE_2 = "left_down";
    public static final String IMAGE_LOCATION_TYPE_3 = "right_down";
    private String label_img;
    private String label_location;

    public String getLabel_img() {
        return label_img;
    }

    public void setLabel_img(String label_img) {
        this.label_img = label_img;
    }

    public String getLabel_location() {
        return label_location;
    }

    public void setLabel_location(String label_location) {
        this.label_location = label_location;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image comes first and the location second. The constructor below reads them in that
        // same order.
        dest.writeString(this.label_img);
        dest.writeString(this.label_location);
    }

    public LabelImageBean() {
    }

    protected LabelImageBean(Parcel in) {
        // Because readString returns null for a null that was written, both fields keep their null
        // state across the Parcel.
        this.label_img = in.readString();
        this.label_location = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LabelImageBean> CREATOR = new Creator<LabelImageBean>() {
        @Override
        public LabelImageBean createFromParcel(Parcel source) {
            return new LabelImageBean(source);
        }

        @Override
        public LabelImageBean[] newArray(int size) {
            return new LabelImageBean[size];
        }
    };
}
