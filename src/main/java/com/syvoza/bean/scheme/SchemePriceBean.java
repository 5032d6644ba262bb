/*
 * Holds one selectable price option with an integer id and a display name, and moves it between
 * Android components as a Parcelable. Fastjson binds price_id and name to the category_id and
 * category_name keys; select is selection state that setSelect changes and that the parcel carries
 * with the two mapped values.
 */
package com.syvoza.bean.scheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SchemePriceBean implements ISchemeShow, Parcelable {

    @JSONField(name = "category_id")
    private int price_id;
    @JSONField(name = "category_name")
    private String name;
    /**
     * Backs isSelected and setSelect; it carries no JSONField name and is false until set.
     */
    private boolean select;

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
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
        // Constant false, so this type never answers true to isAll.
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
        dest.writeInt(this.price_id);
        dest.writeString(this.name);
        // Stored as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public SchemePriceBean() {
    }

    protected SchemePriceBean(Parcel in) {
        this.price_id = in.readInt();
        this.name = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SchemePriceBean> CREATOR = new Parcelable.Creator<SchemePriceBean>() {
        @Override
        public SchemePriceBean createFromParcel(Parcel source) {
            return new SchemePriceBean(source);
        }

        @Override
        public SchemePriceBean[] newArray(int size) {
            return new SchemePriceBean[size];
        }
    };
}
