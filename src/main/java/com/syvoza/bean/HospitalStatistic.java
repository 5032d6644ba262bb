/*
 * Holds a hospital's summary counters, which fastjson fills from JSON and which travel between
 * Android components as a Parcelable. Most values are int counts. Only satisfaction is a String,
 * so it is the one field written and read with the string calls. writeToParcel and the Parcel
 * constructor must list all twelve fields in the same order, because a Parcel stores no field
 * names and each read takes the next value written.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HospitalStatistic implements Parcelable {

    /**
     * focus_total : 2
     * fans_total : 3
     * star_total : 4
     * creation_total : 5
     * case : 2
     * satisfaction : 2
     * place_total : 0
     * doctor : 6
     * product_total : 4
     * diary_total : 0
     * moment_total : 2
     * conversation_total : 1
     */

    private int focus_total;
    private int fans_total;
    private int star_total;
    private int creation_total;
    /**
     * case is a reserved word in Java and cannot name a field, so this annotation tells fastjson
     * to map the JSON key "case" onto caseCount, both when parsing and when writing JSON.
     */
    @JSONField(name = "case")
    private int caseCount;
    /**
     * Kept as a String, unlike the other counters, so null or non-numeric text is stored as
     * received.
     */
    private String satisfaction;
    private int place_total;
    private int doctor;
    private int product_total;
    private int diary_total;
    private int moment_total;
    private int conversation_total;

    public int getFocus_total() {
        return focus_total;
    }

    public void setFocus_total(int focus_total) {
        this.focus_total = focus_total;
    }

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

    public int getCreation_total() {
        return creation_total;
    }

    public void setCreation_total(int creation_total) {
        this.creation_total = creation_total;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public int getPlace_total() {
        return place_total;
    }

    public void setPlace_total(int place_total) {
        this.place_total = place_total;
    }

    public int getDoctor() {
        return doctor;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public int getProduct_total() {
        return product_total;
    }

    public void setProduct_total(int product_total) {
        this.product_total = product_total;
    }

    public int getDiary_total() {
        return diary_total;
    }

    public void setDiary_total(int diary_total) {
        this.diary_total = diary_total;
    }

    public int getMoment_total() {
        return moment_total;
    }

    public void setMoment_total(int moment_total) {
        this.moment_total = moment_total;
    }

    public int getConversation_total() {
        return conversation_total;
    }

    public void setConversation_total(int conversation_total) {
        this.conversation_total = conversation_total;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: twelve values, with satisfaction sixth and written by
        // writeString. A new field must go in at the same position here and in the Parcel
        // constructor.
        dest.writeInt(this.focus_total);
        dest.writeInt(this.fans_total);
        dest.writeInt(this.star_total);
        dest.writeInt(this.creation_total);
        dest.writeInt(this.caseCount);
        dest.writeString(this.satisfaction);
        dest.writeInt(this.place_total);
        dest.writeInt(this.doctor);
        dest.writeInt(this.product_total);
        dest.writeInt(this.diary_total);
        dest.writeInt(this.moment_total);
        dest.writeInt(this.conversation_total);
    }

    /**
     * The empty constructor leaves every count at 0 and satisfaction at null until setters or a
     * JSON parser fill them.
     */
    public HospitalStatistic() {
    }

    protected HospitalStatistic(Parcel in) {
        // Reads mirror the write order exactly. Reading satisfaction anywhere but sixth would
        // shift every later int by one slot.
        this.focus_total = in.readInt();
        this.fans_total = in.readInt();
        this.star_total = in.readInt();
        this.creation_total = in.readInt();
        this.caseCount = in.readInt();
        this.satisfaction = in.readString();
        this.place_total = in.readInt();
        this.doctor = in.readInt();
        this.product_total = in.readInt();
        this.diary_total = in.readInt();
        this.moment_total = in.readInt();
        this.conversation_total = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling. createFromParcel hands off
     * to the protected constructor, and newArray supplies typed arrays for Parcel's array reads.
     */
    public static final Creator<HospitalStatistic> CREATOR = new Creator<HospitalStatistic>() {
        @Override
        public HospitalStatistic createFromParcel(Parcel source) {
            return new HospitalStatistic(source);
        }

        @Override
        public HospitalStatistic[] newArray(int size) {
            return new HospitalStatistic[size];
        }
    };
}
