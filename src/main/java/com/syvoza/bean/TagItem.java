/*
 * Pairs an id and a name as public strings and makes the pair Parcelable so it can move between
 * Android components.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagItem  implements Parcelable{
    public String id;
    public String name;

    public TagItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id and then name, and the Parcel constructor reads them in the same order. Both
        // are strings, so swapping one side would silently swap the two values.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected TagItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel source) {
            return new TagItem(source);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };
}
