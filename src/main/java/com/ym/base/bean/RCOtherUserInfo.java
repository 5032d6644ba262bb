/*
 * Holds another user's profile, with ids, name, photo, phone, area, sex, birthday, signature, fan
 * and star totals, a follow flag and nested attribute and certification objects. It is passed
 * between Android components as a Parcelable. It also implements IChangeFocusState, exposing the
 * user id, a fixed focus type and parameter key, and a toggle over the 0/1 is_focus flag.
 * Parcelling writes strings, ints and then three nested Parcelables in one fixed order that the
 * Parcel constructor must match.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.IChangeFocusState;
import com.ym.base.user.RCUserAttributes;

public class RCOtherUserInfo implements Parcelable, IChangeFocusState {
    private String user_id;
    private String im_id;
    /**
     * user_name is public, so it can be read or changed directly as well as through its getter and
     * setter.
     */
    public String user_name;
    private String user_type;
    private String user_photo;
    private String user_phone;
    private int is_focus;//关注状态，0为未关注，1为已关注
    private String user_area;
    private String user_sex;
    private String user_birthday;
    private RCUserAttributes user_attributes;
    private RCCertAttrBean cert_attr;//认证
    private String signature; // 个性签名
    private int fans_total; // 粉丝数
    private RCCertAttrBean cert_tag;// 认证 - 标签
    /**
     * Integer total that reads 0 until set; it is parcelled right after fans_total.
     */
    private int star_total;

    public int getFans_total() {
        return fans_total;
    }

    public void setFans_total(int fans_total) {
        this.fans_total = fans_total;
    }

    public int getStar_total() {
        return star_total;
    }

    public void setStar_total(int star_total) {
        this.star_total = star_total;
    }

    public RCCertAttrBean getCert_tag() {
        return cert_tag;
    }

    public void setCert_tag(RCCertAttrBean cert_tag) {
        this.cert_tag = cert_tag;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public RCUserAttributes getUser_attributes() {
        return user_attributes;
    }

    public void setUser_attributes(RCUserAttributes user_attributes) {
        this.user_attributes = user_attributes;
    }

    public RCCertAttrBean getCert_attr() {
        return cert_attr;
    }

    public void setCert_attr(RCCertAttrBean cert_attr) {
        this.cert_attr = cert_attr;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public RCOtherUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is seven strings (signature follows user_phone), is_focus, three strings,
        // fans_total, star_total, then user_attributes, cert_attr and cert_tag; the Parcel
        // constructor must read this sequence or values land in the wrong fields.
        dest.writeString(this.user_id);
        dest.writeString(this.im_id);
        dest.writeString(this.user_name);
        dest.writeString(this.user_type);
        dest.writeString(this.user_photo);
        dest.writeString(this.user_phone);
        dest.writeString(this.signature);
        dest.writeInt(this.is_focus);
        dest.writeString(this.user_area);
        dest.writeString(this.user_sex);
        dest.writeString(this.user_birthday);
        dest.writeInt(this.fans_total);
        dest.writeInt(this.star_total);
        // writeParcelable stores a null nested object as a null marker, which readParcelable turns
        // back into null.
        dest.writeParcelable(this.user_attributes, flags);
        dest.writeParcelable(this.cert_attr, flags);
        dest.writeParcelable(this.cert_tag, flags);
    }

    /**
     * Mirrors writeToParcel step by step, so adding a field means adding it at the same position
     * in both methods.
     */
    protected RCOtherUserInfo(Parcel in) {
        this.user_id = in.readString();
        this.im_id = in.readString();
        this.user_name = in.readString();
        this.user_type = in.readString();
        this.user_photo = in.readString();
        this.user_phone = in.readString();
        this.signature = in.readString();
        this.is_focus = in.readInt();
        this.user_area = in.readString();
        this.user_sex = in.readString();
        this.user_birthday = in.readString();
        this.fans_total = in.readInt();
        this.star_total = in.readInt();
        // Each nested type's class loader is passed so readParcelable can find its CREATOR;
        // cert_attr and cert_tag both use RCCertAttrBean's.
        this.user_attributes = in.readParcelable(RCUserAttributes.class.getClassLoader());
        this.cert_attr = in.readParcelable(RCCertAttrBean.class.getClassLoader());
        this.cert_tag = in.readParcelable(RCCertAttrBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RCOtherUserInfo> CREATOR = new Parcelable.Creator<RCOtherUserInfo>() {
        @Override
        public RCOtherUserInfo createFromParcel(Parcel source) {
            return new RCOtherUserInfo(source);
        }

        @Override
        public RCOtherUserInfo[] newArray(int size) {
            return new RCOtherUserInfo[size];
        }
    };

    /**
     * Builds a debug string from most profile fields; it leaves out fans_total, star_total and
     * cert_tag.
     */
    @Override
    public String toString() {
        return "RCOtherUserInfo{" +
                "user_id='" + user_id + '\'' +
                ", im_id='" + im_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_type='" + user_type + '\'' +
                ", user_photo='" + user_photo + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", is_focus=" + is_focus + '\'' +
                ", user_area='" + user_area + '\'' +
                ", user_sex='" + user_sex + '\'' +
                ", user_birthday='" + user_birthday + '\'' +
                ", user_attributes=" + user_attributes + '\'' +
                ", cert_attr=" + cert_attr + '\'' +
                ", signature=" + signature +
                '}';
    }

    /**
     * Supplies user_id as the id whose follow state changes.
     */
    @Override
    public String obtainChangeStateId() {
        return user_id;
    }

    /**
     * Returns a constant, and obtainIdParamKey returns the constant "focus_user_id", so neither
     * depends on the bean's state.
     */
    @Override
    public String obtainFocusType() {
        return "user";
    }

    @Override
    public String obtainIdParamKey() {
        return "focus_user_id";
    }

    /**
     * Flips the flag by arithmetic: from 0, |0 - 1| gives 1; from 1, |1 - 1| gives 0.
     */
    @Override
    public void toggleFocusState() {
        is_focus = Math.abs(is_focus - 1);
    }

    /**
     * True only when is_focus is exactly 1, so one toggle from 0 makes this return true.
     */
    @Override
    public boolean obtainFocusState() {
        return is_focus == 1;
    }
}
