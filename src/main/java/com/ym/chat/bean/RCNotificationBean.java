/*
 * Carries the data of a system card message (text, type, optional target and the type's JSON data)
 * as four strings. Implementing Parcelable lets it travel between Android components. The Parcel
 * constructor and writeToParcel move the four fields in one fixed order, and CREATOR rebuilds an
 * instance through that constructor.
 */
package com.ym.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统卡片消息（inform）的数据
 */
public class RCNotificationBean implements Parcelable {
    /**
     * 显示的文字
     */
    private String message;
    /**
     * 通知类型，如 get_coupon
     */
    private String inform_type;
    /**
     * 点击后打开的 rcat 链接，可为空
     */
    private String target;
    /**
     * 通知类型附带的数据（JSON 文本）
     */
    private String inform_data;

    /**
     * Needed alongside the Parcel constructor so code can create an empty bean and fill it through
     * the setters.
     */
    public RCNotificationBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Changing one order without the
     * other shifts every field on the receiving side, for example message would arrive as
     * inform_type.
     */
    protected RCNotificationBean(Parcel in) {
        message = in.readString();
        inform_type = in.readString();
        target = in.readString();
        inform_data = in.readString();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInform_type() {
        return inform_type;
    }

    public void setInform_type(String inform_type) {
        this.inform_type = inform_type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getInform_data() {
        return inform_data;
    }

    public void setInform_data(String inform_data) {
        this.inform_data = inform_data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(message);
        dest.writeString(inform_type);
        dest.writeString(target);
        dest.writeString(inform_data);
    }

    /**
     * Parcelable requires this static field. The framework uses it to rebuild the bean through the
     * Parcel constructor and to size arrays of it.
     */
    public static final Creator<RCNotificationBean> CREATOR = new Creator<RCNotificationBean>() {
        @Override
        public RCNotificationBean createFromParcel(Parcel source) {
            return new RCNotificationBean(source);
        }

        @Override
        public RCNotificationBean[] newArray(int size) {
            return new RCNotificationBean[size];
        }
    };
}
