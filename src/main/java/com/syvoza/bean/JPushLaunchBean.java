/*
 * Models a push-notification launch payload: a nested extras object, a title, content, a message
 * id and two integer type codes. It is parsed from JSON and passed between Android components as a
 * Parcelable. The write method and the Parcel constructor share one order: extras first, then the
 * three strings, then the two ints.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JPushLaunchBean implements Parcelable {

    /**
     * n_extras : {"rc_android_notify_id":269535,"rc_push_type":0,"send_time":1510749717280,"rc_action":"INNER_WEB","type":"bbs_inside","content":"干粉少当当当当当当当当","id":"2f8ec59bbf5e9095dd6abf702d006811"}
     * n_title : 干粉少当当当当当当当当
     * n_content : 干粉少当当当当当当当当
     * msg_id : 120919986704611946
     * show_type : 2
     * rom_type : 0
     */

    private RCPushExtraBean n_extras;
    /**
     * msg_id is held as a String. The sample value in the comment above has more digits than an
     * int can hold.
     */
    private String n_title;
    private String n_content;
    private String msg_id;
    private int show_type;
    private int rom_type;

    public RCPushExtraBean getN_extras() {
        return n_extras;
    }

    public void setN_extras(RCPushExtraBean n_extras) {
        this.n_extras = n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getRom_type() {
        return rom_type;
    }

    public void setRom_type(int rom_type) {
        this.rom_type = rom_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested extras bean is written with writeParcelable, which stores its class name
        // first. A null extras object is written as a null marker and comes back as null.
        dest.writeParcelable(this.n_extras, flags);
        dest.writeString(this.n_title);
        dest.writeString(this.n_content);
        dest.writeString(this.msg_id);
        dest.writeInt(this.show_type);
        dest.writeInt(this.rom_type);
    }

    public JPushLaunchBean() {
    }

    protected JPushLaunchBean(Parcel in) {
        // Must stay first to match the write order. The class loader of RCPushExtraBean lets
        // readParcelable resolve the stored class name.
        this.n_extras = in.readParcelable(RCPushExtraBean.class.getClassLoader());
        this.n_title = in.readString();
        this.n_content = in.readString();
        this.msg_id = in.readString();
        this.show_type = in.readInt();
        this.rom_type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR when unparcelling. It calls the protected constructor.
     */
    public static final Creator<JPushLaunchBean> CREATOR = new Creator<JPushLaunchBean>() {
        @Override
        public JPushLaunchBean createFromParcel(Parcel source) {
            return new JPushLaunchBean(source);
        }

        @Override
        public JPushLaunchBean[] newArray(int size) {
            return new JPushLaunchBean[size];
        }
    };
}
