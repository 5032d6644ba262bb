/*
 * Holds a latitude and longitude as doubles and makes the pair Parcelable, writing latitude first
 * and longitude second and reading them back in that order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceLocationBean implements Parcelable {
    /**
     * Both coordinates start at 0.0, so a bean whose setters were never called reports the point
     * 0, 0.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ServiceLocationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeDouble keeps the full 64-bit value, so both coordinates come back unchanged after a
        // round trip through the Parcel.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected ServiceLocationBean(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<ServiceLocationBean> CREATOR = new Creator<ServiceLocationBean>() {
        @Override
        public ServiceLocationBean createFromParcel(Parcel source) {
            return new ServiceLocationBean(source);
        }

        @Override
        public ServiceLocationBean[] newArray(int size) {
            return new ServiceLocationBean[size];
        }
    };
}
