/*
 * Carries a user's profile attributes (hospital link, doctor title, seniority, certificate album
 * and validity strings, sex, remark) plus two lists of nested entries, and lets Android move the
 * whole object between components as a Parcel. writeToParcel writes each field in a fixed order
 * and the Parcel constructor reads them back in that same order; the CREATOR fields hand that
 * constructor to the platform. The nested Statistic and GoodAt types follow the same pattern, so
 * the two lists can travel as typed lists inside the parent parcel.
 */
package com.ym.base.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * All sixteen scalar fields are Strings, including ids and dates, so no numeric or date validation
 * happens here; any of them may be null and still parcel correctly.
 */
public class RCUserAttributes implements Parcelable {

    /**
     * 用户id
     */
    private String user_id;
    /**
     * 医院id
     */
    private String hospital_id;
    /**
     * 医生身份
     */
    private String doctor_title;
    /**
     * 工作经验
     */
    private String working_seniority;
    /**
     * 医师执业证书编号
     */
    private String license_serial_number;
    /**
     * 医师资格证书
     */
    private String qualification_album;
    /**
     * 医师资格证书有效期
     */
    private String qualification_validity;
    /**
     * 医师执业证书
     */
    private String license_album;
    /**
     * 医师执业证书有效期
     */
    private String license_validity;
    /**
     * 整形资质证书
     */
    private String beauty_license_album;
    /**
     * 整形资质证书有效期
     */
    private String beauty_license_validity;
    /**
     * 资质证书
     */
    private String aptitudes_album;
    /**
     * 整形荣誉
     */
    private String honor_album;
    /**
     * 医院名
     */
    private String hospital_name;
    /**
     * 性别
     */
    private String user_sex;
    /**
     * 自述
     */
    private String user_remark;
    /**
     * May be null; writeTypedList then writes a -1 length and createTypedArrayList reads it back
     * as null, so null survives a round trip rather than becoming an empty list.
     */
    private ArrayList<Statistic> statistic;
    private ArrayList<GoodAt> good_at;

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

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object.
     */
    public ArrayList<Statistic> getStatistic() {
        return statistic;
    }

    public void setStatistic(ArrayList<Statistic> statistic) {
        this.statistic = statistic;
    }

    public ArrayList<GoodAt> getGood_at() {
        return good_at;
    }

    public void setGood_at(ArrayList<GoodAt> good_at) {
        this.good_at = good_at;
    }
    /**
     * One entry of the statistic list: an id, a name and an int case count, parceled in that
     * order.
     */
    public static class Statistic implements Parcelable {
        /**
         * Android looks up a public static final field named CREATOR to rebuild the object, so
         * renaming or removing it breaks unparceling.
         */
        public static final Creator<Statistic> CREATOR = new Creator<Statistic>() {
            @Override
            public Statistic createFromParcel(Parcel in) {
                return new Statistic(in);
            }

            @Override
            public Statistic[] newArray(int size) {
                return new Statistic[size];
            }
        };
        private String id;
        private String name;
        private int case_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCase_count() {
            return case_count;
        }

        public void setCase_count(int case_count) {
            this.case_count = case_count;
        }

        /**
         * Returns 0 because nothing written holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.case_count);
        }

        /**
         * Needed for building entries by hand, since the only other constructor requires a Parcel.
         */
        public Statistic() {
        }

        protected Statistic(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.case_count = in.readInt();
        }
    }

    /**
     * Same pattern as Statistic with only id and name; both are Strings and may be null.
     */
    public static class GoodAt implements Parcelable {
        public static final Creator<GoodAt> CREATOR = new Creator<GoodAt>() {
            @Override
            public GoodAt createFromParcel(Parcel in) {
                return new GoodAt(in);
            }

            @Override
            public GoodAt[] newArray(int size) {
                return new GoodAt[size];
            }
        };
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        public GoodAt() {
        }

        /**
         * Reads id then name, matching writeToParcel; a null written string comes back null.
         */
        protected GoodAt(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Each element is written through its own writeToParcel, so the nested types' field order
        // is part of this format too.
        dest.writeTypedList(this.statistic);
        dest.writeTypedList(this.good_at);
    }


    /**
     * Empty constructor for code that builds the object with setters.
     */
    public RCUserAttributes() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, step for step; being protected, code outside
     * the package and its subclasses reaches it through CREATOR.
     */
    protected RCUserAttributes(Parcel in) {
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
        // The lists are rebuilt with the nested CREATORs, giving new ArrayList instances, or null
        // where null was written.
        this.statistic = in.createTypedArrayList(Statistic.CREATOR);
        this.good_at = in.createTypedArrayList(GoodAt.CREATOR);
    }

    /**
     * newArray only allocates a sized array of nulls; createFromParcel does the reading.
     */
    public static final Creator<RCUserAttributes> CREATOR = new Creator<RCUserAttributes>() {
        @Override
        public RCUserAttributes createFromParcel(Parcel in) {
            return new RCUserAttributes(in);
        }

        @Override
        public RCUserAttributes[] newArray(int size) {
            return new RCUserAttributes[size];
        }
    };
}
