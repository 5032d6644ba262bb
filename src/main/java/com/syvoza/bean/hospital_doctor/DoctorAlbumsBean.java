/*
 * Bundles two nested Parcelable albums, AptitudesAlbum and HonorAlbum, and passes them through a
 * Parcel as whole objects. Each is written with writeParcelable, which records the object's class,
 * so reading needs the matching class loader and the same order, aptitudes first and then honor. A
 * null album is written as null and reads back as null.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorAlbumsBean implements Parcelable {
    /**
     * 资质证书相册	object
     */
    private AptitudesAlbum aptitudes_album;
    /**
     * 荣誉照相册	object
     */
    private HonorAlbum honor_album;

    public void setAptitudesAlbum(AptitudesAlbum aptitudes_album) {
        this.aptitudes_album = aptitudes_album;
    }

    public AptitudesAlbum getAptitudes_album() {
        return aptitudes_album;
    }

    public void setHonorAlbum(HonorAlbum honor_album) {
        this.honor_album = honor_album;
    }

    public HonorAlbum getHonor_album() {
        return honor_album;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.aptitudes_album, flags);
        dest.writeParcelable(this.honor_album, flags);
    }

    /**
     * The no-argument constructor leaves both albums null until the setters run.
     */
    public DoctorAlbumsBean() {
    }

    protected DoctorAlbumsBean(Parcel in) {
        this.aptitudes_album = in.readParcelable(AptitudesAlbum.class.getClassLoader());
        this.honor_album = in.readParcelable(HonorAlbum.class.getClassLoader());
    }

    public static final Creator<DoctorAlbumsBean> CREATOR = new Creator<DoctorAlbumsBean>() {
        @Override
        public DoctorAlbumsBean createFromParcel(Parcel source) {
            return new DoctorAlbumsBean(source);
        }

        @Override
        public DoctorAlbumsBean[] newArray(int size) {
            return new DoctorAlbumsBean[size];
        }
    };
}
