/*
 * Holds one coupon's terms, limits and receive state as mutable fields and is Parcelable. Amounts
 * and times are kept as strings with no parsing or arithmetic here, while the counts, stage and
 * is_receive are ints. The parcel layout does not follow field declaration order: coupon_type and
 * coupon_desc_detail are written after end_time, and the four ints come last. writeToParcel and
 * the Parcel constructor must therefore be changed together.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券
 */
public class CouponBean implements Parcelable {

    /**
     * Two int constants for stage. No method in this class compares stage against them, so any
     * meaning comes from code that reads stage.
     */
    public static final int STAGE_TPYE_TIME_LIMIT = 300;
    public static final int STAGE_TYPE_EMPTY = 200;

    /**
     * These three strings match the coupon_type values listed in the field comment below.
     * setCoupon_type accepts any string, so nothing forces the value to be one of them.
     */
    public static final String COUPON_TYPE_ZK = "zk";
    public static final String COUPON_TYPE_MJ = "mj";
    public static final String COUPON_TYPE_WMK = "wmk";

    /**
     * zk 折扣券
     * mj 满减
     * wmk 无门槛
     */
    private String coupon_type;
    private int   launch_amount;//发放总数
    private int   receive_amount;//领取次数


    private String coupon_id;
    private String pay_type;
    private String coupon_name;
    private String coupon_desc;
    /**
     * Kept as text like threshold_amount, so callers must parse it before doing any arithmetic.
     */
    private String discount_amount;
    private String threshold_amount;
    private String start_time;
    private String end_time;
    private int stage;
    /**
     * An int that defaults to 0 when never set, as do stage and the two amount counters.
     */
    private int is_receive;

    //定制的显示文案
    private String coupon_desc_detail;

    public String getCoupon_desc_detail() {
        return coupon_desc_detail;
    }

    public void setCoupon_desc_detail(String coupon_desc_detail) {
        this.coupon_desc_detail = coupon_desc_detail;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getThreshold_amount() {
        return threshold_amount;
    }

    public void setThreshold_amount(String threshold_amount) {
        this.threshold_amount = threshold_amount;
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

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getLaunch_amount() {
        return launch_amount;
    }

    public void setLaunch_amount(int launch_amount) {
        this.launch_amount = launch_amount;
    }

    public int getReceive_amount() {
        return receive_amount;
    }

    public void setReceive_amount(int receive_amount) {
        this.receive_amount = receive_amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight strings go first in this exact order, then coupon_type and coupon_desc_detail,
        // then launch_amount, receive_amount, stage and is_receive. The Parcel constructor reads
        // them back in the same sequence.
        dest.writeString(this.coupon_id);
        dest.writeString(this.pay_type);
        dest.writeString(this.coupon_name);
        dest.writeString(this.coupon_desc);
        dest.writeString(this.discount_amount);
        dest.writeString(this.threshold_amount);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.coupon_type);
        dest.writeString(this.coupon_desc_detail);
        dest.writeInt(this.launch_amount);
        dest.writeInt(this.receive_amount);
        dest.writeInt(this.stage);
        dest.writeInt(this.is_receive);
    }

    /**
     * Kept explicitly because adding the Parcel constructor would remove the implicit no-argument
     * one.
     */
    public CouponBean() {
    }

    /**
     * Reading a field out of step with writeToParcel would shift every later value. For example,
     * swapping the coupon_type and coupon_desc_detail reads would put each one's text into the
     * other field.
     */
    protected CouponBean(Parcel in) {
        this.coupon_id = in.readString();
        this.pay_type = in.readString();
        this.coupon_name = in.readString();
        this.coupon_desc = in.readString();
        this.discount_amount = in.readString();
        this.threshold_amount = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.coupon_type = in.readString();
        this.coupon_desc_detail = in.readString();
        this.launch_amount = in.readInt();
        this.receive_amount = in.readInt();
        this.stage = in.readInt();
        this.is_receive = in.readInt();
    }

    /**
     * Used by the platform to rebuild a CouponBean from a parcel, or to create an array of the
     * requested size.
     */
    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
