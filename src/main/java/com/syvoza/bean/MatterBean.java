/*
 * Holds a name and a value as text and makes the pair Parcelable, so it can be passed between
 * Android components; ProductWikiBean keeps a list of these as its params.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatterBean implements Parcelable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public MatterBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, then value, and the Parcel constructor reads them back in
        // that same order, so any new field must take the same position on both sides.
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    protected MatterBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Creator<MatterBean> CREATOR = new Creator<MatterBean>() {
        @Override
        public MatterBean createFromParcel(Parcel source) {
            return new MatterBean(source);
        }

        @Override
        public MatterBean[] newArray(int size) {
            return new MatterBean[size];
        }
    };
}
