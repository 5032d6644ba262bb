/*
 * Describes one image upload: the local file name given when the upload starts, and the image name
 * and URL that are set afterwards. It implements Parcelable so instances can travel in Android
 * Bundles and Intents. writeToParcel and the Parcel constructor handle its three strings in one
 * fixed order.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片上传bean
 */
public class ImageUploadBean implements Parcelable {

    private String upload_file_name;
    private String image_name;
    private String image_url;

    public ImageUploadBean() {
    }

    /**
     * Starts a bean with only the file name set; image_name and image_url stay null until their
     * setters run.
     */
    public ImageUploadBean(String upload_file_name) {
        this.upload_file_name = upload_file_name;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUpload_file_name() {
        return upload_file_name;
    }

    public void setUpload_file_name(String upload_file_name) {
        this.upload_file_name = upload_file_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go out in the same order the Parcel constructor reads them back;
        // changing one side without the other swaps field values.
        dest.writeString(this.upload_file_name);
        dest.writeString(this.image_name);
        dest.writeString(this.image_url);
    }

    /**
     * Rebuilds a bean from a Parcel; a field written as null comes back from readString as null.
     */
    protected ImageUploadBean(Parcel in) {
        this.upload_file_name = in.readString();
        this.image_name = in.readString();
        this.image_url = in.readString();
    }

    public static final Creator<ImageUploadBean> CREATOR = new Creator<ImageUploadBean>() {
        @Override
        public ImageUploadBean createFromParcel(Parcel source) {
            return new ImageUploadBean(source);
        }

        @Override
        public ImageUploadBean[] newArray(int size) {
            return new ImageUploadBean[size];
        }
    };
}
