/*
 * Has the same album shape as the environment album, but parcels its image list with writeList,
 * which records each element's class so that readList can rebuild it with a class loader.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//荣誉相册
public class HonorAlbum implements Parcelable {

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

	public HonorAlbum() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.album_id);
		dest.writeString(this.album_name);
		// A null created_at travels as -1, and reading maps -1 back to null.
		dest.writeLong(this.created_at != null ? this.created_at.getTime() : -1);
		dest.writeList(this.images);
	}

	protected HonorAlbum(Parcel in) {
		this.album_id = in.readInt();
		this.album_name = in.readString();
		long tmpCreated_at = in.readLong();
		this.created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
		// The list is created before reading because readList appends into an existing list. A
		// null list written by writeList as length -1 therefore reads back as an empty list, not
		// null.
		this.images = new ArrayList<ImagesBean>();
		// The ImagesBean class loader lets each recorded class name resolve to ImagesBean.
		in.readList(this.images, ImagesBean.class.getClassLoader());
	}

	public static final Parcelable.Creator<HonorAlbum> CREATOR = new Parcelable.Creator<HonorAlbum>() {
		@Override
		public HonorAlbum createFromParcel(Parcel source) {
			return new HonorAlbum(source);
		}

		@Override
		public HonorAlbum[] newArray(int size) {
			return new HonorAlbum[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
