/*
 * Holds a doctor's practice attributes and per-category case counts, and carries them through
 * Android Parcels, for example nested inside DoctorBean, whose parcel code reads and writes it as
 * one Parcelable. writeToParcel puts the good_at list first, then the text fields, the Statistic
 * list, the area and the rating, and the Parcel constructor reads them back in that same order.
 * Statistic is a small nested Parcelable written element by element inside the parent's parcel.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvoza.bean.hospital_doctor.GoodAtBean;

import java.util.ArrayList;

/**
 * 医生属性
 */
public class DoctorUserAttributesBean implements Parcelable {
    private String hospital_id;//医院id
    private String doctor_title;//医生头衔
    private String working_seniority;//执业年限
    private String hospital_name;//医院名称
    private ArrayList<GoodAtBean> good_at;//擅长医美项目
    /**
     * Per-category case counts, accessed as getStatistic and setStatistic and parceled as a typed
     * list of Statistic.
     */
    private ArrayList<Statistic> mStatistic;//案例统计列表
    private String hospital_area;//医院地区
    /**
     * Kept as a float and parceled with writeFloat, so its fractional part survives the round
     * trip.
     */
    private float satisfaction;//好评率

    public DoctorUserAttributesBean() {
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

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    /**
     * Returns the stored list itself; a caller that edits it changes this bean.
     */
    public ArrayList<GoodAtBean> getGood_at() {
        return good_at;
    }

    public void setGood_at(ArrayList<GoodAtBean> good_at) {
        this.good_at = good_at;
    }

    public String getHospital_area() {
        return hospital_area;
    }

    public void setHospital_area(String hospital_area) {
        this.hospital_area = hospital_area;
    }

    public ArrayList<Statistic> getStatistic() {
        return mStatistic;
    }

    public void setStatistic(ArrayList<Statistic> statistic) {
        mStatistic = statistic;
    }

    public float getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(float satisfaction) {
        this.satisfaction = satisfaction;
    }

    /**
     * good_at is written first, unlike the field order above; the Parcel constructor depends on
     * this exact order, and a null list is written as a marker that reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.good_at);
        dest.writeString(this.hospital_id);
        dest.writeString(this.doctor_title);
        dest.writeString(this.working_seniority);
        dest.writeString(this.hospital_name);
        dest.writeTypedList(this.mStatistic);
        dest.writeString(this.hospital_area);
        dest.writeFloat(satisfaction);
    }

    /**
     * Reads back in writeToParcel's order; createTypedArrayList needs each element type's CREATOR,
     * GoodAtBean.CREATOR and Statistic.CREATOR.
     */
    protected DoctorUserAttributesBean(Parcel in) {
        this.good_at = in.createTypedArrayList(GoodAtBean.CREATOR);
        this.hospital_id = in.readString();
        this.doctor_title = in.readString();
        this.working_seniority = in.readString();
        this.hospital_name = in.readString();
        this.mStatistic = in.createTypedArrayList(Statistic.CREATOR);
        this.hospital_area = in.readString();
        satisfaction = in.readFloat();
    }


    /**
     * Used when DoctorBean reads its user_attributes with this class's loader.
     */
    public static final Creator<DoctorUserAttributesBean> CREATOR = new Creator<DoctorUserAttributesBean>() {
        @Override
        public DoctorUserAttributesBean createFromParcel(Parcel source) {
            return new DoctorUserAttributesBean(source);
        }

        @Override
        public DoctorUserAttributesBean[] newArray(int size) {
            return new DoctorUserAttributesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One case category with its id, name and number of cases; it has its own parcel format of two
     * strings then an int, used by the parent's typed list.
     */
    public static class Statistic implements Parcelable {
        private String id;//类型id
        private String name;//类型名称
        private int case_count;//对应案例数量

        public Statistic() {
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.case_count);
        }

        /**
         * Reads id, name and case_count in the order writeToParcel writes them; swapping the two
         * strings would silently swap id and name.
         */
        protected Statistic(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.case_count = in.readInt();
        }

        public static final Creator<Statistic> CREATOR = new Creator<Statistic>() {
            @Override
            public Statistic createFromParcel(Parcel source) {
                return new Statistic(source);
            }

            @Override
            public Statistic[] newArray(int size) {
                return new Statistic[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
