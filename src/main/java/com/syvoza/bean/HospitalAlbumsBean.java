/*
 * Carries two AlbumBean values and passes them between Android components as a Parcelable, writing
 * and reading them in the same fixed order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalAlbumsBean implements Parcelable{
    private AlbumBean environment_album;
    private AlbumBean honor_album;

    public AlbumBean getEnvironment_album() {
        return environment_album;
    }

    public void setEnvironment_album(AlbumBean environment_album) {
        this.environment_album = environment_album;
    }

    public AlbumBean getHonor_album() {
        return honor_album;
    }

    public void setHonor_album(AlbumBean honor_album) {
        this.honor_album = honor_album;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each album's class along with its data. A null album is written
        // as a null marker and read back as null.
        dest.writeParcelable(this.environment_album, flags);
        dest.writeParcelable(this.honor_album, flags);
    }

    public HospitalAlbumsBean() {
    }

    protected HospitalAlbumsBean(Parcel in) {
        // Reads in write order, environment and then honor, and AlbumBean's class loader resolves
        // the recorded class. Swapping the order on one side only would put each album in the
        // other's field.
        this.environment_album = in.readParcelable(AlbumBean.class.getClassLoader());
        this.honor_album = in.readParcelable(AlbumBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HospitalAlbumsBean> CREATOR = new Parcelable.Creator<HospitalAlbumsBean>() {
        @Override
        public HospitalAlbumsBean createFromParcel(Parcel source) {
            return new HospitalAlbumsBean(source);
        }

        @Override
        public HospitalAlbumsBean[] newArray(int size) {
            return new HospitalAlbumsBean[size];
        }
    };
}
