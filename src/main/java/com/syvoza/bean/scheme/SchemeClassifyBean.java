/*
 * Groups three filter option lists (targets, ways and price ranges) and passes them between
 * components as a Parcelable. fastjson's @JSONField maps the JSON keys target, way and price onto
 * the all_* fields, so JSON keys and Java names differ. writeToParcel and the Parcel constructor
 * handle the lists in the same order: target, way, price.
 */
package com.syvoza.bean.scheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SchemeClassifyBean implements Parcelable {

    /**
     * The annotation's name, not the field name, decides which JSON key fills this list.
     */
    @JSONField(name = "target")
    private List<SchemeTargetBean>   all_target;
    @JSONField(name = "way")
    private List<SchemeModeBean>     all_way;
    @JSONField(name = "price")
    private List<SchemePriceBean>    all_price;

    public List<SchemeTargetBean> getAll_target() {
        return all_target;
    }

    public void setAll_target(List<SchemeTargetBean> all_target) {
        this.all_target = all_target;
    }

    public List<SchemeModeBean> getAll_way() {
        return all_way;
    }

    public void setAll_way(List<SchemeModeBean> all_way) {
        this.all_way = all_way;
    }

    public List<SchemePriceBean> getAll_price() {
        return all_price;
    }

    public void setAll_price(List<SchemePriceBean> all_price) {
        this.all_price = all_price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList reads
        // that back as null, so a null list stays null after the round trip.
        dest.writeTypedList(this.all_target);
        dest.writeTypedList(this.all_way);
        dest.writeTypedList(this.all_price);
    }

    public SchemeClassifyBean() {
    }

    protected SchemeClassifyBean(Parcel in) {
        this.all_target = in.createTypedArrayList(SchemeTargetBean.CREATOR);
        this.all_way = in.createTypedArrayList(SchemeModeBean.CREATOR);
        this.all_price = in.createTypedArrayList(SchemePriceBean.CREATOR);
    }

    public static final Creator<SchemeClassifyBean> CREATOR = new Creator<SchemeClassifyBean>() {
        @Override
        public SchemeClassifyBean createFromParcel(Parcel source) {
            return new SchemeClassifyBean(source);
        }

        @Override
        public SchemeClassifyBean[] newArray(int size) {
            return new SchemeClassifyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
