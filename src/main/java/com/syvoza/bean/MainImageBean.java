/*
 * Carries a clickable image's name, image and target route as a Parcelable of three strings.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MainImageBean implements Parcelable {
    private String name;
    private String image;
    /**
     * Route opened on click.
     */
    private String target;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The public empty constructor lets the bean be filled field by field; the protected one is
     * for the parcel.
     */
    public MainImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, image, target must match the Parcel constructor; any added field
        // must go at the same point in both.
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.target);
    }

    /**
     * Null strings written by writeString come back as null, so unset fields survive the round
     * trip.
     */
    protected MainImageBean(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
        this.target = in.readString();
    }

    public static final Creator<MainImageBean> CREATOR = new Creator<MainImageBean>() {
        @Override
        public MainImageBean createFromParcel(Parcel source) {
            return new MainImageBean(source);
        }

        @Override
        public MainImageBean[] newArray(int size) {
            return new MainImageBean[size];
        }
    };
}
