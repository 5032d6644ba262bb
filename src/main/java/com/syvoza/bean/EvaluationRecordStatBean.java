/*
 * Holds a rating summary (an id, an evaluation count, five integer counters and a list of
 * RecordBean) and moves it between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor walk the fields in one fixed order. CREATOR is the entry point the
 * framework uses to rebuild an instance from a parcel.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvaluationRecordStatBean implements Parcelable {
    private int record_stat_id;
    private int evaluation_count;
    /**
     * The five counters are plain ints, held as given, with no link to evaluation_count in this
     * class. They are parcelled in order 1 through 5.
     */
    private int record_1;
    private int record_2;
    private int record_3;
    private int record_4;
    private int record_5;

    private List<RecordBean> records;

    public int getRecord_stat_id() {
        return record_stat_id;
    }

    public void setRecord_stat_id(int record_stat_id) {
        this.record_stat_id = record_stat_id;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    public void setEvaluation_count(int evaluation_count) {
        this.evaluation_count = evaluation_count;
    }

    public int getRecord_1() {
        return record_1;
    }

    public void setRecord_1(int record_1) {
        this.record_1 = record_1;
    }

    public int getRecord_2() {
        return record_2;
    }

    public void setRecord_2(int record_2) {
        this.record_2 = record_2;
    }

    public int getRecord_3() {
        return record_3;
    }

    public void setRecord_3(int record_3) {
        this.record_3 = record_3;
    }

    public int getRecord_4() {
        return record_4;
    }

    public void setRecord_4(int record_4) {
        this.record_4 = record_4;
    }

    public int getRecord_5() {
        return record_5;
    }

    public void setRecord_5(int record_5) {
        this.record_5 = record_5;
    }

    public List<RecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven ints go first, then the list. The Parcel constructor reads in the same order, so a
        // field added here must be read at the same position there, or every later value shifts
        // into the wrong field.
        dest.writeInt(this.record_stat_id);
        dest.writeInt(this.evaluation_count);
        dest.writeInt(this.record_1);
        dest.writeInt(this.record_2);
        dest.writeInt(this.record_3);
        dest.writeInt(this.record_4);
        dest.writeInt(this.record_5);
        // writeList stores each element through Parcel.writeValue, so every RecordBean in the list
        // must be a type the parcel can write.
        dest.writeList(this.records);
    }

    public EvaluationRecordStatBean() {
    }

    protected EvaluationRecordStatBean(Parcel in) {
        this.record_stat_id = in.readInt();
        this.evaluation_count = in.readInt();
        this.record_1 = in.readInt();
        this.record_2 = in.readInt();
        this.record_3 = in.readInt();
        this.record_4 = in.readInt();
        this.record_5 = in.readInt();
        // The field is a fresh ArrayList that readList fills using RecordBean's class loader, not
        // the sender's list instance.
        this.records = new ArrayList<RecordBean>();
        in.readList(this.records, RecordBean.class.getClassLoader());
    }

    /**
     * The Parcelable protocol looks up this public static field by name. newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<EvaluationRecordStatBean> CREATOR = new Parcelable.Creator<EvaluationRecordStatBean>() {
        @Override
        public EvaluationRecordStatBean createFromParcel(Parcel source) {
            return new EvaluationRecordStatBean(source);
        }

        @Override
        public EvaluationRecordStatBean[] newArray(int size) {
            return new EvaluationRecordStatBean[size];
        }
    };
}
