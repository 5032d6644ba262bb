/*
 * Holds a specialty's id and name as text and is Parcelable, writing id before name. Its toString
 * reports the name, so a list of these prints as their names. FaceStateBean.Doctor keeps a list of
 * them.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodAtBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GoodAtBean() {
    }

    /** A specialty reads as its name (the rank list appends the entries to its text). */
    @Override
    public String toString() {
        // Returns null when no name is set, and string concatenation then shows the text "null".
        // List.toString shows the names inside brackets, for example [Acne, Scars].
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected GoodAtBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<GoodAtBean> CREATOR = new Creator<GoodAtBean>() {
        @Override
        public GoodAtBean createFromParcel(Parcel source) {
            return new GoodAtBean(source);
        }

        @Override
        public GoodAtBean[] newArray(int size) {
            return new GoodAtBean[size];
        }
    };
}
