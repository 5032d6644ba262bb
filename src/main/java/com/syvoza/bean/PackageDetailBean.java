/*
 * Holds a package line's count and unit strings together with a nested DoctorBean and MatterBean,
 * and carries all four through an Android Parcel. writeToParcel and the Parcel constructor use the
 * same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageDetailBean implements Parcelable {

    private String num;
    private String unit;
    private DoctorBean doctor;
    private MatterBean matter;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public MatterBean getMatter() {
        return matter;
    }

    public void setMatter(MatterBean matter) {
        this.matter = matter;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a contract with the constructor below: strings first, then doctor,
        // then matter. Changing one side alone shifts every later read.
        dest.writeString(this.num);
        dest.writeString(this.unit);
        dest.writeParcelable(this.doctor, flags);
        dest.writeParcelable(this.matter, flags);
    }

    public PackageDetailBean() {
    }

    protected PackageDetailBean(Parcel in) {
        this.num = in.readString();
        this.unit = in.readString();
        // readParcelable returns null when null was written. The declared type's class loader is
        // used to find the class named in the parcel.
        this.doctor = in.readParcelable(DoctorBean.class.getClassLoader());
        this.matter = in.readParcelable(MatterBean.class.getClassLoader());
    }

    public static final Creator<PackageDetailBean> CREATOR = new Creator<PackageDetailBean>() {
        @Override
        public PackageDetailBean createFromParcel(Parcel source) {
            return new PackageDetailBean(source);
        }

        @Override
        public PackageDetailBean[] newArray(int size) {
            return new PackageDetailBean[size];
        }
    };
}
