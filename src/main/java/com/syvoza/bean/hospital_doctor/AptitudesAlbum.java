/*
 * Holds an album's id, title, creation Date and image list, and flattens them into a Parcel and
 * back. writeToParcel and the Parcel constructor must handle the fields in the same order (int,
 * string, long, list), because the Parcel carries no field names; reordering one side silently
 * mixes values. A null Date is sent as -1 and turned back into null on reading.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AptitudesAlbum implements Parcelable{

    /**
     * 资质证书相册ID	number
     */
    private int album_id;

    /**
     * 相册标题	text
     */
    private String album_name;

    /**
     * 创建时间	timestamp
     */
    private Date created_at;

    /**
     * 上传文件名	array
     */
    private List<ImagesBean> images;

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.album_id);
        dest.writeString(this.album_name);
        // The Date travels as epoch milliseconds: a Date of 1000 ms is written as 1000 and rebuilt
        // as new Date(1000).
        dest.writeLong(this.created_at != null ? this.created_at.getTime() : -1);
        dest.writeList(this.images);
    }

    public AptitudesAlbum() {
    }

    protected AptitudesAlbum(Parcel in) {
        this.album_id = in.readInt();
        this.album_name = in.readString();
        long tmpCreated_at = in.readLong();
        this.created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        // readList only appends into the list it is given, so a fresh list is created first; after
        // unparceling, images is therefore never null.
        this.images = new ArrayList<ImagesBean>();
        in.readList(this.images, ImagesBean.class.getClassLoader());
    }

    public static final Creator<AptitudesAlbum> CREATOR = new Creator<AptitudesAlbum>() {
        @Override
        public AptitudesAlbum createFromParcel(Parcel source) {
            return new AptitudesAlbum(source);
        }

        @Override
        public AptitudesAlbum[] newArray(int size) {
            return new AptitudesAlbum[size];
        }
    };
}
