/*
 * Carries a single target string as a Parcelable, so it can travel in Android parcels.
 * writeToParcel and the Parcel constructor each handle just that one string.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RCPushExtraBean implements Parcelable {

    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; the constructor below reads back exactly one string, and null
        // survives as null.
        dest.writeString(this.target);
    }

    public RCPushExtraBean() {
    }

    protected RCPushExtraBean(Parcel in) {
        this.target = in.readString();
    }

    public static final Parcelable.Creator<RCPushExtraBean> CREATOR = new Parcelable.Creator<RCPushExtraBean>() {
        @Override
        public RCPushExtraBean createFromParcel(Parcel source) {
            return new RCPushExtraBean(source);
        }

        @Override
        public RCPushExtraBean[] newArray(int size) {
            return new RCPushExtraBean[size];
        }
    };
}
