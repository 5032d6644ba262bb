/*
 * Holds one selectable option with an integer id and a display name, and carries it between
 * Android components as a Parcelable. Fastjson fills way_id and name from the category_id and
 * category_name keys, while select is selection state that callers set through setSelect and that
 * travels in the parcel alongside them.
 */
package com.syvoza.bean.scheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SchemeModeBean implements ISchemeShow, Parcelable {
    @JSONField(name = "category_id")
    private int way_id;
    @JSONField(name = "category_name")
    private String name;
    /**
     * Selection state behind isSelected and setSelect; it has no JSONField mapping and starts
     * false on a new instance.
     */
    private boolean select;

    public int getWay_id() {
        return way_id;
    }

    public void setWay_id(int way_id) {
        this.way_id = way_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getShowName() {
        return name;
    }

    @Override
    public boolean isAll() {
        // Fixed at false, so no instance of this type ever reports itself through isAll.
        return false;
    }

    @Override
    public boolean isSelected() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.way_id);
        dest.writeString(this.name);
        // The boolean is packed as byte 1 or 0 because it is read back with != 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public SchemeModeBean() {
    }

    protected SchemeModeBean(Parcel in) {
        this.way_id = in.readInt();
        this.name = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SchemeModeBean> CREATOR = new Parcelable.Creator<SchemeModeBean>() {
        @Override
        public SchemeModeBean createFromParcel(Parcel source) {
            return new SchemeModeBean(source);
        }

        @Override
        public SchemeModeBean[] newArray(int size) {
            return new SchemeModeBean[size];
        }
    };
}
