/*
 * Holds one package sale entry: product and package ids, stock and sales counts, several price
 * strings, time strings, an activity status, a sales percentage and a want-buy count, read and
 * written through plain accessors. Instances can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the fields they list in one fixed
 * order, and CREATOR rebuilds objects from that stream. Prices and times stay as strings, and only
 * getScore turns its string into a number.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.tools.LogUtil;

public class SaleBean implements Parcelable {
    private String coupon_price;
    private String package_sale_id;
    private String package_id;
    private String product_id;
    private String product_type;
    private String slogan;
    private int store;
    private int sales;
    private String original_price;
    private String selling_price;
    private String deposit_price;
    private String to_pay_price;
    private String score;
    private String notice_time;
    private String start_time;
    private String end_time;
    private String created_at;
    private int activity_status;

    public String getPackage_sale_id() {
        return package_sale_id;
    }

    public void setPackage_sale_id(String package_sale_id) {
        this.package_sale_id = package_sale_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public String getTo_pay_price() {
        return to_pay_price;
    }

    public void setTo_pay_price(String to_pay_price) {
        this.to_pay_price = to_pay_price;
    }

    /**
     * Parses the score string as a double and truncates toward zero, so "4.9" gives 4 and "-1.5"
     * gives -1. A null score throws NullPointerException and a non-numeric one throws
     * NumberFormatException, so setScore must hold a numeric string before this is called.
     */
    public int getScore() {
        // The string is parsed twice, once for the LogUtil.e call and once for the return value;
        // both parse the same string, so they always agree.
        LogUtil.e("哈哈", Double.valueOf(score).intValue() + "");
        return Double.valueOf(score).intValue();
    }

    /**
     * Takes the raw string while the getter returns an int, so no number check happens here; any
     * bad value only shows up when getScore runs.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getNotice_time() {
        return notice_time;
    }

    public void setNotice_time(String notice_time) {
        this.notice_time = notice_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    /**
     * Although it is declared after the accessors above, it is still part of the parcel, written
     * as a float after activity_status.
     */
    private float sales_percent;

    public float getSales_percent() {
        return sales_percent;
    }

    public void setSales_percent(float sales_percent) {
        this.sales_percent = sales_percent;
    }

    private int want_buy;

    public int getWant_buy() {
        return want_buy;
    }

    public void setWant_buy(int want_buy) {
        this.want_buy = want_buy;
    }

    /**
     * Leaves every int and float at 0 and every string null until the setters run.
     */
    public SaleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor reads in exactly this
        // sequence, so adding, removing or reordering a field here needs the same change there, or
        // later values are read into the wrong fields.
        dest.writeString(this.package_sale_id);
        dest.writeString(this.package_id);
        dest.writeString(this.product_id);
        dest.writeString(this.product_type);
        dest.writeString(this.slogan);
        dest.writeInt(this.store);
        dest.writeInt(this.sales);
        dest.writeString(this.original_price);
        dest.writeString(this.selling_price);
        dest.writeString(this.deposit_price);
        dest.writeString(this.to_pay_price);
        dest.writeString(this.score);
        dest.writeString(this.notice_time);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.created_at);
        dest.writeInt(this.activity_status);
        dest.writeFloat(this.sales_percent);
        dest.writeInt(this.want_buy);
    }

    /**
     * Parcel values carry no field names, so position alone decides which field gets which value.
     * Each read must match the type and slot of the matching write.
     */
    protected SaleBean(Parcel in) {
        this.package_sale_id = in.readString();
        this.package_id = in.readString();
        this.product_id = in.readString();
        this.product_type = in.readString();
        this.slogan = in.readString();
        this.store = in.readInt();
        this.sales = in.readInt();
        this.original_price = in.readString();
        this.selling_price = in.readString();
        this.deposit_price = in.readString();
        this.to_pay_price = in.readString();
        this.score = in.readString();
        this.notice_time = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.created_at = in.readString();
        this.activity_status = in.readInt();
        this.sales_percent = in.readFloat();
        this.want_buy = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a parcel. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<SaleBean> CREATOR = new Parcelable.Creator<SaleBean>() {
        @Override
        public SaleBean createFromParcel(Parcel source) {
            return new SaleBean(source);
        }

        @Override
        public SaleBean[] newArray(int size) {
            return new SaleBean[size];
        }
    };
}
