/*
 * Carries one coupon's fields between screens as a Parcelable. writeToParcel writes all thirteen
 * fields, and the Parcel constructor reads them back in the same order; CREATOR connects the two
 * for the platform. The no-argument constructor and the setters serve code that fills the bean one
 * field at a time.
 */
package com.ym.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券（红包）
 */
public class RCCouponBean implements Parcelable {
    /**
     * 优惠券id
     */
    private String coupon_id;
    /**
     * 名称
     */
    private String coupon_name;
    /**
     * 使用说明
     */
    private String coupon_desc;
    /**
     * 发放者（医院）名称
     */
    private String coupon_sender;
    /**
     * 发放者头像
     */
    private String sender_avatar;
    /**
     * 减免金额（数字文本）
     */
    private String discount_amount;
    /**
     * 使用门槛金额（数字文本）
     */
    private String threshold_amount;
    /**
     * 支付类型
     */
    private String pay_type;
    /**
     * 开始时间
     */
    private String start_time;
    /**
     * 结束时间
     */
    private String end_time;
    /**
     * 是否已领取：1 已领取，0 未领取
     */
    private int is_receive;
    /**
     * 阶段，服务端给出的状态值（100 与是否领取一起决定领取按钮和背景）
     */
    private int stage;
    /**
     * 领取时间（毫秒）
     */
    private long receive_time;

    /**
     * Leaves every String null and every number 0, so an unfilled bean reads as not received, with
     * stage 0 and receive time 0.
     */
    public RCCouponBean() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RCCouponBean(Parcel in) {
        // A Parcel carries no field names, so each read must match the write at the same position.
        // A new field has to go in the same place in both methods, or every later value shifts
        // into the wrong field.
        coupon_id = in.readString();
        coupon_name = in.readString();
        coupon_desc = in.readString();
        coupon_sender = in.readString();
        sender_avatar = in.readString();
        discount_amount = in.readString();
        threshold_amount = in.readString();
        pay_type = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        is_receive = in.readInt();
        // is_receive and stage are both ints read back to back, so swapping their order would not
        // fail but would silently exchange their values.
        stage = in.readInt();
        receive_time = in.readLong();
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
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

    public String getCoupon_sender() {
        return coupon_sender;
    }

    public void setCoupon_sender(String coupon_sender) {
        this.coupon_sender = coupon_sender;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public void setSender_avatar(String sender_avatar) {
        this.sender_avatar = sender_avatar;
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

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ten strings, then the two ints, then the long. A null String written here
        // reads back as null, so unset text fields survive the round trip.
        dest.writeString(coupon_id);
        dest.writeString(coupon_name);
        dest.writeString(coupon_desc);
        dest.writeString(coupon_sender);
        dest.writeString(sender_avatar);
        dest.writeString(discount_amount);
        dest.writeString(threshold_amount);
        dest.writeString(pay_type);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeInt(is_receive);
        dest.writeInt(stage);
        dest.writeLong(receive_time);
    }

    /**
     * The platform finds this through reflection when unparcelling, so it must stay public static
     * and be named CREATOR.
     */
    public static final Creator<RCCouponBean> CREATOR = new Creator<RCCouponBean>() {
        @Override
        public RCCouponBean createFromParcel(Parcel source) {
            return new RCCouponBean(source);
        }

        @Override
        public RCCouponBean[] newArray(int size) {
            // Only sizes the array; its slots stay null until they are filled.
            return new RCCouponBean[size];
        }
    };
}
