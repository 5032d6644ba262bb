/*
 * Holds one hospital detail record (basic user fields, nested attributes, statistics, evaluation
 * stats, albums and a coupon) and parcels it as one tree in which each nested bean writes itself.
 * It also implements the focus-state interface. is_focus counts as focused only when it equals 1,
 * and toggleFocusState flips it. user_id, plus fixed type and key strings, are what the bean hands
 * to that interface.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.EvaluationRecordStatBean;
import com.syvoza.ui.user.bean.HospitalDetailCouponBean;
import com.ym.base.IChangeFocusState;
import com.ym.base.bean.RCUserStatistic;

public class HospitalDetailBean implements Parcelable, IChangeFocusState {

    /**
     * Declared first, but written and read last in the parcel, after hospital_albums.
     */
    private HospitalDetailCouponBean coupon;

    public HospitalDetailCouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(HospitalDetailCouponBean coupon) {
        this.coupon = coupon;
    }

    private String user_id;
    private String im_id;
    private String user_name;
    private String user_photo;
    private String distance;
    private HospitalDetailAttributesBean user_attributes;
    private RCUserStatistic user_statistic;
    private EvaluationRecordStatBean evaluation_record_stat;
    /**
     * Focus flag: only 1 counts as focused, and any other value, including 0, counts as not
     * focused.
     */
    private int is_focus;
    /**
     * user_area and user_address also exist inside user_attributes. This bean parcels its own pair
     * and does not keep the two in sync.
     */
    private String user_area;
    private String user_address;
    private HospitalAlbumsBean hospital_albums;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public HospitalDetailAttributesBean getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(HospitalDetailAttributesBean user_attributes) {
        this.user_attributes = user_attributes;
    }

    public RCUserStatistic getUser_statistic() {
        return user_statistic;
    }

    public void setUser_statistic(RCUserStatistic user_statistic) {
        this.user_statistic = user_statistic;
    }

    public HospitalAlbumsBean getHospital_albums() {
        return hospital_albums;
    }

    public void setHospital_albums(HospitalAlbumsBean hospital_albums) {
        this.hospital_albums = hospital_albums;
    }

    public EvaluationRecordStatBean getEvaluation_record_stat() {
        return evaluation_record_stat;
    }

    public void setEvaluation_record_stat(EvaluationRecordStatBean evaluation_record_stat) {
        this.evaluation_record_stat = evaluation_record_stat;
    }

    public int getIs_focus() {
        return is_focus;
    }

    /**
     * Stores the value unchecked. Values other than 0 and 1 are kept but read as not focused.
     */
    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }



    public HospitalDetailBean() {
    }

    @Override
    public String toString() {
        // Nested beans are shown through their own toString. For a class without one, such as
        // HospitalDetailAttributesBean, that is Object's class-and-hash form. coupon does not
        // appear in the string.
        return "HospitalDetailBean{" +
                "user_id='" + user_id + '\'' +
                ", im_id='" + im_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_photo='" + user_photo + '\'' +
                ", distance='" + distance + '\'' +
                ", user_attributes=" + user_attributes +
                ", user_statistic=" + user_statistic +
                ", evaluation_record_stat=" + evaluation_record_stat +
                ", is_focus=" + is_focus +
                ", user_area='" + user_area + '\'' +
                ", user_address='" + user_address + '\'' +
                ", hospital_albums=" + hospital_albums +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is five strings, three nested beans, is_focus, two strings, albums, then
        // coupon. The Parcel constructor must read in exactly this order.
        dest.writeString(this.user_id);
        dest.writeString(this.im_id);
        dest.writeString(this.user_name);
        dest.writeString(this.user_photo);
        dest.writeString(this.distance);
        // Each writeParcelable writes the class name and then the nested bean. Null is written as
        // a null name and reads back as null.
        dest.writeParcelable(this.user_attributes, flags);
        dest.writeParcelable(this.user_statistic, flags);
        dest.writeParcelable(this.evaluation_record_stat, flags);
        dest.writeInt(this.is_focus);
        dest.writeString(this.user_area);
        dest.writeString(this.user_address);
        dest.writeParcelable(this.hospital_albums, flags);
        dest.writeParcelable(this.coupon, flags);

    }

    protected HospitalDetailBean(Parcel in) {
        this.user_id = in.readString();
        this.im_id = in.readString();
        this.user_name = in.readString();
        this.user_photo = in.readString();
        this.distance = in.readString();
        this.user_attributes = in.readParcelable(HospitalDetailAttributesBean.class.getClassLoader());
        this.user_statistic = in.readParcelable(RCUserStatistic.class.getClassLoader());
        this.evaluation_record_stat = in.readParcelable(EvaluationRecordStatBean.class.getClassLoader());
        this.is_focus = in.readInt();
        this.user_area = in.readString();
        this.user_address = in.readString();
        this.hospital_albums = in.readParcelable(HospitalAlbumsBean.class.getClassLoader());
        // coupon is read last to match where writeToParcel puts it; reading it earlier would
        // misread the values that follow.
        this.coupon = in.readParcelable(HospitalDetailCouponBean.class.getClassLoader());

    }

    /**
     * Static CREATOR that Android uses to rebuild HospitalDetailBean from a Parcel.
     */
    public static final Creator<HospitalDetailBean> CREATOR = new Creator<HospitalDetailBean>() {
        @Override
        public HospitalDetailBean createFromParcel(Parcel source) {
            return new HospitalDetailBean(source);
        }

        @Override
        public HospitalDetailBean[] newArray(int size) {
            return new HospitalDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String obtainChangeStateId() {
        // user_id is the id this bean reports for focus changes.
        return user_id;
    }

    @Override
    public void toggleFocusState() {
        // Traced: is_focus 1 gives 0, and is_focus 0 gives 1. An unexpected value such as 2 also
        // gives 1, so one toggle brings it back to 0 or 1.
        is_focus = obtainFocusState() ? 0 : 1;
    }

    @Override
    public boolean obtainFocusState() {
        return is_focus == 1;
    }

    /**
     * The type and the parameter key below are constants, so every instance reports the same pair
     * whatever its fields hold.
     */
    @Override
    public String obtainFocusType() {
        return "user";
    }

    @Override
    public String obtainIdParamKey() {
        return "focus_user_id";
    }
}
