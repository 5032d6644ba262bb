/*
 * Extends ProductBean with a ptcoupon field and its own yycoupon and wkcoupon fields. Those two
 * are separate from the base-class fields of the same names.
 */
package com.syvoza.bean;

/**
 * 项目
 */
public class PersonalProductBean extends ProductBean {

    /**
     * Not written by the inherited writeToParcel, so it does not survive a parcel round trip.
     */
    private CouponBean ptcoupon;

    private CouponBean wkcoupon;

    private CouponBean yycoupon;

    /**
     * Reads this class's field, not the one ProductBean declares.
     */
    @Override
    public CouponBean getYycoupon() {
        return yycoupon;
    }

    @Override
    public void setYycoupon(CouponBean yycoupon) {
        this.yycoupon = yycoupon;
    }

    @Override
    public CouponBean getWkcoupon() {
        return wkcoupon;
    }

    @Override
    public void setWkcoupon(CouponBean wkcoupon) {
        this.wkcoupon = wkcoupon;
    }

    public CouponBean getPtcoupon() {
        return ptcoupon;
    }

    public void setPtcoupon(CouponBean ptcoupon) {
        this.ptcoupon = ptcoupon;
    }
}
