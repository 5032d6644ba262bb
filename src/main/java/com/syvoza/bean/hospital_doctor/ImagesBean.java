/*
 * Describes one album image (id, full and thumbnail URLs, name and description) and parcels those
 * five values in that order. The other fields are held but not written to the Parcel.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

//相册照片
public class ImagesBean implements Parcelable {

	public void setImage_id(long image_id) {
		this.image_id = image_id;
	}
	public long getImage_id() {
		return image_id;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getImage_url() {
		return image_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}
	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}
	public String getImage_name() {
		return image_name;
	}

	public void setImage_desc(String image_desc) {
		this.image_desc = image_desc;
	}
	public String getImage_desc() {
		return image_desc;
	}

	private long image_id;
	private String image_url;
	private String thumbnail_url;
	private String image_name;
	private String image_desc;
	/**
	 * album_id, height, width, created_at, laravel_through_key and type have no accessors or
	 * parcel entries here, so a copy rebuilt from a Parcel has them at 0 or null.
	 */
	private int album_id;
	private int height;
	private int width;
	private String created_at;
	private int laravel_through_key;
	private int type;

	public ImagesBean() {
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// image_id is a long, so it is written with writeLong and read with readLong. A mismatched
		// width would shift every later string.
		dest.writeLong(this.image_id);
		dest.writeString(this.image_url);
		dest.writeString(this.thumbnail_url);
		dest.writeString(this.image_name);
		dest.writeString(this.image_desc);
	}
	protected ImagesBean(Parcel in) {
		this.image_id = in.readLong();
		this.image_url = in.readString();
		this.thumbnail_url = in.readString();
		this.image_name = in.readString();
		this.image_desc = in.readString();
	}

	/**
	 * EnvironmentAlbum uses this CREATOR through createTypedArrayList.
	 */
	public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
		@Override
		public ImagesBean createFromParcel(Parcel source) {
			return new ImagesBean(source);
		}

		@Override
		public ImagesBean[] newArray(int size) {
			return new ImagesBean[size];
		}
	};

	@Override
	public String toString() {
		// Only the five parceled fields appear in the string.
		return "Images{" +
				"image_id=" + image_id +
				", image_url='" + image_url + '\'' +
				", thumbnail_url='" + thumbnail_url + '\'' +
				", image_name='" + image_name + '\'' +
				", image_desc='" + image_desc + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
