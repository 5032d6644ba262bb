/*
 * Describes one item for a large preview: a path, a shared-element transition name and a flag
 * marking video items. It is Parcelable, and writeToParcel and the Parcel constructor use the same
 * field order.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大图预览基础bean
 */
public class RCImagePreviewBean implements Parcelable {
    private String path;
    /**
     * Name for a shared-element transition; it stays null if never set.
     */
    private String transitionName;
    private boolean isVideo;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    public RCImagePreviewBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.transitionName);
        // The boolean is written as one byte, 1 for a video and 0 otherwise.
        dest.writeByte(isVideo ? (byte) 1 : (byte) 0);
    }

    protected RCImagePreviewBean(Parcel in) {
        this.path = in.readString();
        this.transitionName = in.readString();
        // Any non-zero byte reads as true, so the 1 written for a video maps back to isVideo true
        // and the 0 maps back to false.
        this.isVideo = in.readByte() != 0;
    }

    public static final Creator<RCImagePreviewBean> CREATOR = new Creator<RCImagePreviewBean>() {
        @Override
        public RCImagePreviewBean createFromParcel(Parcel source) {
            return new RCImagePreviewBean(source);
        }

        @Override
        public RCImagePreviewBean[] newArray(int size) {
            return new RCImagePreviewBean[size];
        }
    };
}
