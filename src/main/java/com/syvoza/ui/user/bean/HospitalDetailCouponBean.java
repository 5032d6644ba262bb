/*
 * Carries a hospital's coupon list and a count across Parcel boundaries. writeToParcel writes the
 * list and then the count, and the Parcel constructor reads them back in that same order, so the
 * two must change together. CREATOR rebuilds instances through that constructor.
 */
package com.syvoza.ui.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.CouponBean;

import java.util.List;

/**
 * 医院详情优惠券
 */
public class HospitalDetailCouponBean implements Parcelable {

    private List<CouponBean> list;
    /**
     * Set separately from the list, so it need not equal the list's size.
     */
    private int count;

    public HospitalDetailCouponBean() {
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeInt(this.count);
    }

    protected HospitalDetailCouponBean(Parcel in) {
        // Relies on CouponBean.CREATOR, so coupons must be written and read in matching form.
        this.list = in.createTypedArrayList(CouponBean.CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<HospitalDetailCouponBean> CREATOR = new Creator<HospitalDetailCouponBean>() {
        @Override
        public HospitalDetailCouponBean createFromParcel(Parcel source) {
            return new HospitalDetailCouponBean(source);
        }

        @Override
        public HospitalDetailCouponBean[] newArray(int size) {
            return new HospitalDetailCouponBean[size];
        }
    };
}
