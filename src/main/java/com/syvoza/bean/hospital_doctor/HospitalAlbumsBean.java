/*
 * Pairs an honor album with an environment album and parcels each one as a nested Parcelable,
 * honor first and environment second.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalAlbumsBean implements Parcelable {

	public void setHonorAlbum(HonorAlbum honorAlbum) {
		this.honor_album = honorAlbum;
	}
	public HonorAlbum getHonorAlbum() {
		return honor_album;
	}


	public void setEnvironmentAlbum(EnvironmentAlbum environmentAlbum) {
		this.environment_album = environmentAlbum;
	}
	public EnvironmentAlbum getEnvironmentAlbum() {
		return environment_album;
	}

	private HonorAlbum honor_album;
	private EnvironmentAlbum environment_album;

	public HospitalAlbumsBean() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the class name before the contents. A null album is written as a
		// null name, which readParcelable turns back into null.
		dest.writeParcelable(this.honor_album, flags);
		dest.writeParcelable(this.environment_album, flags);
	}

	protected HospitalAlbumsBean(Parcel in) {
		// Reads must follow the write order. The class loader passed here is used to find each
		// album's CREATOR.
		this.honor_album = in.readParcelable(HonorAlbum.class.getClassLoader());
		this.environment_album = in.readParcelable(EnvironmentAlbum.class.getClassLoader());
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

	@Override
	public int describeContents() {
		return 0;
	}
}
