/*
 * Holds a project id, a praise text and a HospitalBean as public fields, and moves them through
 * Android Parcels in the order project_id, praise, hospital.
 */
package com.syvoza.ui.scheme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.HospitalBean;

public class RCSchemeHospitalBean implements Parcelable {

    public String project_id;
    public String praise;
    public HospitalBean hospital;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.project_id);
        dest.writeString(this.praise);
        dest.writeParcelable(this.hospital, flags);
    }

    public RCSchemeHospitalBean() {
    }

    /**
     * Must read the same types in the same order as writeToParcel; the HospitalBean class loader
     * lets readParcelable locate its CREATOR.
     */
    protected RCSchemeHospitalBean(Parcel in) {
        this.project_id = in.readString();
        this.praise = in.readString();
        this.hospital = in.readParcelable(HospitalBean.class.getClassLoader());
    }

    /**
     * Rebuilds instances from a Parcel; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<RCSchemeHospitalBean> CREATOR = new Parcelable.Creator<RCSchemeHospitalBean>() {
        @Override
        public com.syvoza.ui.scheme.bean.RCSchemeHospitalBean createFromParcel(Parcel source) {
            return new com.syvoza.ui.scheme.bean.RCSchemeHospitalBean(source);
        }

        @Override
        public com.syvoza.ui.scheme.bean.RCSchemeHospitalBean[] newArray(int size) {
            return new com.syvoza.ui.scheme.bean.RCSchemeHospitalBean[size];
        }
    };
}
