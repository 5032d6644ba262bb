/*
 * Holds six string attributes of a user (area, sex, hospital id and name, doctor title and working
 * seniority) behind getters and setters, and makes them Parcelable. writeToParcel and the Parcel
 * constructor handle all six fields in one fixed order, and CREATOR builds instances from a
 * parcel. No field is checked or converted, so values pass through as they were set.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAttributesBean implements Parcelable {

    /**
     * user_area :
     * user_sex :
     * hospital_id :
     * hospital_name :
     * doctor_title :
     * working_seniority :
     */
    private String user_area;
    private String user_sex;
    private String hospital_id;
    private String hospital_name;
    private String doctor_title;
    private String working_seniority;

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

    /**
     * The setters sit before the matching getters, and each one only assigns, so null or empty
     * strings are stored unchanged.
     */
    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public void setWorking_seniority(String working_seniority) {
        this.working_seniority = working_seniority;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public String getWorking_seniority() {
        return working_seniority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all six fields in declaration order. A null string is allowed here, and
        // Parcel.readString returns it as null on the other side.
        dest.writeString(this.user_area);
        dest.writeString(this.user_sex);
        dest.writeString(this.hospital_id);
        dest.writeString(this.hospital_name);
        dest.writeString(this.doctor_title);
        dest.writeString(this.working_seniority);
    }

    public UserAttributesBean() {
    }

    /**
     * The reads must follow the write order: area, sex, hospital id, hospital name, title,
     * seniority. All six are strings, so a mismatch raises no error and just puts values into the
     * wrong fields.
     */
    protected UserAttributesBean(Parcel in) {
        this.user_area = in.readString();
        this.user_sex = in.readString();
        this.hospital_id = in.readString();
        this.hospital_name = in.readString();
        this.doctor_title = in.readString();
        this.working_seniority = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a parcel. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<UserAttributesBean> CREATOR = new Parcelable.Creator<UserAttributesBean>() {
        @Override
        public UserAttributesBean createFromParcel(Parcel source) {
            return new UserAttributesBean(source);
        }

        @Override
        public UserAttributesBean[] newArray(int size) {
            return new UserAttributesBean[size];
        }
    };


}
