/*
 * Holds one record entry (a config id, its name, an is_overall int and an int value) and carries
 * it across Android components as a Parcelable. writeToParcel writes the four fields, and the
 * protected Parcel constructor, called by CREATOR, reads them back in the same order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordBean implements Parcelable {

    private int record_config_id;
    private String record_config_name;
    private int is_overall;
    private int record_value;

    public int getRecord_config_id() {
        return record_config_id;
    }

    public void setRecord_config_id(int record_config_id) {
        this.record_config_id = record_config_id;
    }

    public String getRecord_config_name() {
        return record_config_name;
    }

    public void setRecord_config_name(String record_config_name) {
        this.record_config_name = record_config_name;
    }

    public int getIs_overall() {
        return is_overall;
    }

    public void setIs_overall(int is_overall) {
        this.is_overall = is_overall;
    }

    public int getRecord_value() {
        return record_value;
    }

    public void setRecord_value(int record_value) {
        this.record_value = record_value;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.record_config_id);
        dest.writeString(this.record_config_name);
        dest.writeInt(this.is_overall);
        // record_value is boxed to Integer and written as a serialized object rather than a plain
        // int. The constructor must therefore read it with readSerializable at this same position.
        dest.writeSerializable(this.record_value);
    }

    public RecordBean() {
    }

    protected RecordBean(Parcel in) {
        this.record_config_id = in.readInt();
        this.record_config_name = in.readString();
        this.is_overall = in.readInt();
        // The cast and unboxing rely on writeToParcel having written a non-null Integer here.
        this.record_value = (Integer) in.readSerializable();
    }

    public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel source) {
            return new RecordBean(source);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
