/*
 * Carries one latitude/longitude pair that can be passed through Intents or Bundles as a
 * Parcelable. The parcel holds just the two doubles, and CREATOR rebuilds the object from them.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A map position as the server sends it: {"latitude":..,"longitude":..}.
 */
public class RCLatLng implements Parcelable {
    private double latitude;
    private double longitude;

    public RCLatLng() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, latitude then longitude; swapping either
     * side would exchange the two values.
     */
    protected RCLatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only two doubles and no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to unparcel the type.
     */
    public static final Creator<RCLatLng> CREATOR = new Creator<RCLatLng>() {
        @Override
        public RCLatLng createFromParcel(Parcel in) {
            return new RCLatLng(in);
        }

        @Override
        public RCLatLng[] newArray(int size) {
            return new RCLatLng[size];
        }
    };
}
