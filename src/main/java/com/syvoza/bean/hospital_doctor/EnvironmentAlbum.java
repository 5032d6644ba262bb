/*
 * Holds one album's id, name, creation time and image list, and moves them across Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same order: id, name, time, then images.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

//环境相册
public class EnvironmentAlbum implements Parcelable {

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

	private int album_id;
	private String album_name;
	private Date created_at;
	private List<ImagesBean> images;

	public EnvironmentAlbum() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.album_id);
		dest.writeString(this.album_name);
		// A null date is written as -1 and read back as null, so a Date whose time is exactly -1
		// ms would also come back as null.
		dest.writeLong(this.created_at != null ? this.created_at.getTime() : -1);
		// writeTypedList stores no class names, so the reader must rebuild the list through
		// ImagesBean.CREATOR. A null list is written as length -1, and createTypedArrayList
		// returns null for it.
		dest.writeTypedList(this.images);
	}

	protected EnvironmentAlbum(Parcel in) {
		this.album_id = in.readInt();
		this.album_name = in.readString();
		long tmpCreated_at = in.readLong();
		this.created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
		this.images = in.createTypedArrayList(ImagesBean.CREATOR);
	}

	public static final Parcelable.Creator<EnvironmentAlbum> CREATOR = new Parcelable.Creator<EnvironmentAlbum>() {
		@Override
		public EnvironmentAlbum createFromParcel(Parcel source) {
			return new EnvironmentAlbum(source);
		}

		@Override
		public EnvironmentAlbum[] newArray(int size) {
			return new EnvironmentAlbum[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
