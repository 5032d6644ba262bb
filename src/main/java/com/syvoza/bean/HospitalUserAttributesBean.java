/*
 * Carries a hospital account's profile attributes, such as licenses, contacts, album strings and
 * location, as parsed from JSON, and passes some of them across Android components as a
 * Parcelable. Only type, founded_time, extension_number, user_area, user_address and user_coord
 * have accessors here. Only these six are written to the parcel, so in an object rebuilt from a
 * Parcel the other fields, including good_at, keep their initial null or 0 values. The write and
 * read methods must keep these six in the same order.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.ym.base.bean.RCLatLng;

import java.util.List;

public class HospitalUserAttributesBean implements Parcelable {
    private String advertise_license_photo;
    private String advertise_license_validity;
    private String background_img;
    private String brand;
    private String business_license_name;
    private String business_license_photo;
    private String business_license_validity;
    private String contact_email;
    private String contact_name;
    private String contact_phone;
    private String contact_title;
    private String created_at;
    private String environment_album;
    private String expenses;
    private List<GoodAtBean> good_at;
    private String honor_album;
    private String medical_license_photo;
    private String medical_license_validity;
    /**
     * recommend_num, tag, user_id and weight are primitive ints, so when they are never set they
     * read as 0 rather than null.
     */
    private int recommend_num;
    private int tag;
    private String user_business;
    private String user_email;
    private int user_id;
    private String user_remark;
    private String wechat;
    private int weight;

    /**
     * 医院类型
     */
    private String type;

    /**
     * 创办时间
     */
    private String founded_time;

    /**
     * 分店个数
     */
    private String extension_number;

    /**
     * 商圈
     */
    private String user_area;

    /**
     * 详细地址
     */
    private String user_address;

    /**
     * 地理经纬度
     */
    private RCLatLng user_coord;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFounded_time() {
        return founded_time;
    }

    public void setFounded_time(String founded_time) {
        this.founded_time = founded_time;
    }

    public String getExtension_number() {
        return extension_number;
    }

    public void setExtension_number(String extension_number) {
        this.extension_number = extension_number;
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

    public RCLatLng getUser_coord() {
        return user_coord;
    }

    public void setUser_coord(RCLatLng user_coord) {
        this.user_coord = user_coord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.founded_time);
        dest.writeString(this.extension_number);
        dest.writeString(this.user_area);
        dest.writeString(this.user_address);
        // writeParcelable records the coordinate's class name before its data, so the reader must
        // use readParcelable with a class loader that can find RCLatLng. A null coordinate is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.user_coord, flags);
    }

    /**
     * The empty constructor leaves every field null or 0 until setters or a JSON parser fill them.
     */
    public HospitalUserAttributesBean() {
    }

    protected HospitalUserAttributesBean(Parcel in) {
        // Reads the five strings and then the coordinate, in the exact order writeToParcel used.
        // Any change to one side must be made on the other.
        this.type = in.readString();
        this.founded_time = in.readString();
        this.extension_number = in.readString();
        this.user_area = in.readString();
        this.user_address = in.readString();
        this.user_coord = in.readParcelable(RCLatLng.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. It hands off to the protected
     * constructor.
     */
    public static final Creator<HospitalUserAttributesBean> CREATOR = new Creator<HospitalUserAttributesBean>() {
        @Override
        public HospitalUserAttributesBean createFromParcel(Parcel source) {
            return new HospitalUserAttributesBean(source);
        }

        @Override
        public HospitalUserAttributesBean[] newArray(int size) {
            return new HospitalUserAttributesBean[size];
        }
    };
}
