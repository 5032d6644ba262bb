/*
 * Carries a profile's attributes, seventeen text fields and a good_at list, and moves them through
 * a Parcel. Although the doc comment types several keys as number, timestamp or album list, every
 * field except good_at is a String, so no parsing or validation happens here. writeToParcel writes
 * the seventeen strings and then the list, and the Parcel constructor reads them back in exactly
 * the same sequence; because all seventeen are strings, a mismatch would not throw but would shift
 * values into the wrong fields.
 */
package com.syvoza.bean.hospital_doctor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorDetailAttributesBean implements Parcelable {

    /**
     * user_id : 是	number	用户ID
     * hospital_id : 是 number	所属机构ID
     * doctor_title : 是 text	职称
     * working_seniority : 是	number	从业年限
     * license_serial_number : 是	number	执业证书编号
     * qualification_album : 是	album list	资质证书相册
     * qualification_validity : 是	timestamp	资质证书有效期
     * license_album : 是	album list	执业证相册
     * license_validity : 是	timestamp	执业证有效期
     * beauty_license_album : 是	album list	美容师执照相册
     * beauty_license_validity : 是 timestamp	美容师执照有效期
     * aptitudes_album : 否	album list	资质证书
     * honor_album : 否 album list	荣誉照片
     * good_at : 是	array	擅长项目
     * hospital_name : 是 text	所属机构名称
     * user_sex : 是 text	用户性别
     * user_remark : 否 text	备注
     * created_at : 是 timestamp	创建时间
     */

    private String user_id;
    private String hospital_id;
    private String doctor_title;
    /**
     * Working years are kept as text; a caller doing arithmetic must parse them and handle a null
     * or non-numeric value.
     */
    private String working_seniority;
    /**
     * Stored as text though documented as a number, so leading zeros survive and no numeric range
     * applies.
     */
    private String license_serial_number;
    private String qualification_album;
    /**
     * Validity dates stay as raw strings; comparing them with the current time requires the caller
     * to parse them.
     */
    private String qualification_validity;
    private String license_album;
    private String license_validity;
    private String beauty_license_album;
    private String beauty_license_validity;
    /**
     * Here aptitudes_album and honor_album are plain strings, while DoctorAlbumsBean carries
     * fields of the same names as AptitudesAlbum and HonorAlbum objects, so values do not pass
     * between the two types directly.
     */
    private String aptitudes_album;
    private String honor_album;
    private String hospital_name;
    private String user_sex;
    private String user_remark;
    private String created_at;
    /**
     * The only non-string field; GoodAtBean must supply a CREATOR, which the Parcel constructor
     * uses to rebuild each element.
     */
    private List<GoodAtBean> good_at;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getWorking_seniority() {
        return working_seniority;
    }

    public void setWorking_seniority(String working_seniority) {
        this.working_seniority = working_seniority;
    }

    public String getLicense_serial_number() {
        return license_serial_number;
    }

    public void setLicense_serial_number(String license_serial_number) {
        this.license_serial_number = license_serial_number;
    }

    public String getQualification_album() {
        return qualification_album;
    }

    public void setQualification_album(String qualification_album) {
        this.qualification_album = qualification_album;
    }

    public String getQualification_validity() {
        return qualification_validity;
    }

    public void setQualification_validity(String qualification_validity) {
        this.qualification_validity = qualification_validity;
    }

    public String getLicense_album() {
        return license_album;
    }

    public void setLicense_album(String license_album) {
        this.license_album = license_album;
    }

    public String getLicense_validity() {
        return license_validity;
    }

    public void setLicense_validity(String license_validity) {
        this.license_validity = license_validity;
    }

    public String getBeauty_license_album() {
        return beauty_license_album;
    }

    public void setBeauty_license_album(String beauty_license_album) {
        this.beauty_license_album = beauty_license_album;
    }

    public String getBeauty_license_validity() {
        return beauty_license_validity;
    }

    public void setBeauty_license_validity(String beauty_license_validity) {
        this.beauty_license_validity = beauty_license_validity;
    }

    public String getAptitudes_album() {
        return aptitudes_album;
    }

    public void setAptitudes_album(String aptitudes_album) {
        this.aptitudes_album = aptitudes_album;
    }

    public String getHonor_album() {
        return honor_album;
    }

    public void setHonor_album(String honor_album) {
        this.honor_album = honor_album;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<GoodAtBean> getGood_at() {
        return good_at;
    }

    public void setGood_at(List<GoodAtBean> good_at) {
        this.good_at = good_at;
    }

    /**
     * 0 means no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the contract with the Parcel constructor: for example, writing
        // hospital_id before user_id while reading user_id first would put the hospital id into
        // user_id with no error, because both are read by readString.
        dest.writeString(this.user_id);
        dest.writeString(this.hospital_id);
        dest.writeString(this.doctor_title);
        dest.writeString(this.working_seniority);
        dest.writeString(this.license_serial_number);
        dest.writeString(this.qualification_album);
        dest.writeString(this.qualification_validity);
        dest.writeString(this.license_album);
        dest.writeString(this.license_validity);
        dest.writeString(this.beauty_license_album);
        dest.writeString(this.beauty_license_validity);
        dest.writeString(this.aptitudes_album);
        dest.writeString(this.honor_album);
        dest.writeString(this.hospital_name);
        dest.writeString(this.user_sex);
        dest.writeString(this.user_remark);
        dest.writeString(this.created_at);
        // writeTypedList writes the element count and then each element's own data without class
        // names, which is why the read side passes GoodAtBean.CREATOR; a null list is written as a
        // count of -1.
        dest.writeTypedList(this.good_at);
    }

    public DoctorDetailAttributesBean() {
    }

    /**
     * Mirrors writeToParcel field by field; adding a field means adding a write and a read at the
     * same position in both.
     */
    protected DoctorDetailAttributesBean(Parcel in) {
        this.user_id = in.readString();
        this.hospital_id = in.readString();
        this.doctor_title = in.readString();
        this.working_seniority = in.readString();
        this.license_serial_number = in.readString();
        this.qualification_album = in.readString();
        this.qualification_validity = in.readString();
        this.license_album = in.readString();
        this.license_validity = in.readString();
        this.beauty_license_album = in.readString();
        this.beauty_license_validity = in.readString();
        this.aptitudes_album = in.readString();
        this.honor_album = in.readString();
        this.hospital_name = in.readString();
        this.user_sex = in.readString();
        this.user_remark = in.readString();
        this.created_at = in.readString();
        // createTypedArrayList returns null when a null list was written, so good_at can be null
        // after unparceling; otherwise it is a fresh list.
        this.good_at = in.createTypedArrayList(GoodAtBean.CREATOR);
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances and arrays
     * of them.
     */
    public static final Creator<DoctorDetailAttributesBean> CREATOR = new Creator<DoctorDetailAttributesBean>() {
        @Override
        public DoctorDetailAttributesBean createFromParcel(Parcel source) {
            return new DoctorDetailAttributesBean(source);
        }

        @Override
        public DoctorDetailAttributesBean[] newArray(int size) {
            return new DoctorDetailAttributesBean[size];
        }
    };
}
