/*
 * Wraps an optional LabelBean so it can travel in an Android Parcel. Serialization writes the
 * single label field, and the protected constructor reads it back through CREATOR.
 */
package com.syvoza.bean.label;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityExtBean implements Parcelable{
    private LabelBean label;

    public LabelBean getLabel() {
        return label;
    }

    public void setLabel(LabelBean label) {
        this.label = label;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The label is written with its class name, and a null label is written as a null marker.
        // Either way the constructor below can read the value back.
        dest.writeParcelable(this.label, flags);
    }

    public ActivityExtBean() {
    }

    protected ActivityExtBean(Parcel in) {
        // LabelBean's class loader is passed so the runtime can find LabelBean.CREATOR. A null
        // written on the other side comes back as null.
        this.label = in.readParcelable(LabelBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityExtBean> CREATOR = new Parcelable.Creator<ActivityExtBean>() {
        @Override
        public ActivityExtBean createFromParcel(Parcel source) {
            return new ActivityExtBean(source);
        }

        @Override
        public ActivityExtBean[] newArray(int size) {
            return new ActivityExtBean[size];
        }
    };
}
