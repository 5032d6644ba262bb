/*
 * Describes one recovery stage after a procedure for an encyclopedia entry: its ids, stage name,
 * start and end day, recovery tips and nursing notes. It is Parcelable. writeToParcel and the
 * Parcel constructor share one field order, and CREATOR rebuilds instances for the framework.
 */
package com.syvoza.bean.wiki;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WikiSurgeryAfterBean implements Parcelable {

    /**
     * sa_id : 1
     * wiki_id : 1
     * stage : 第一阶段
     * start_day : 1
     * end_day : 8
     * recover_tips : 恢复建议
     * nurse : 注意事项建议
     */


    private String sa_id;
    private String wiki_id;
    private String stage;
    private int start_day;
    private int end_day;
    private String recover_tips;
    private String nurse;


    public String getSa_id() {
        return sa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    public String getWiki_id() {
        return wiki_id;
    }

    public void setWiki_id(String wiki_id) {
        this.wiki_id = wiki_id;
    }

    public String getStage() {

        // Returns "" for both a null and an empty stage, so callers can show it without a null
        // check. The field itself still holds null, and that null is what gets parcelled.
        return TextUtils.isEmpty(stage) ? "" : stage ;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public int getStart_day() {
        return start_day;
    }

    public void setStart_day(int start_day) {
        this.start_day = start_day;
    }

    public int getEnd_day() {
        return end_day;
    }

    public void setEnd_day(int end_day) {
        this.end_day = end_day;
    }

    public String getRecover_tips() {
        return recover_tips;
    }

    public void setRecover_tips(String recover_tips) {
        this.recover_tips = recover_tips;
    }

    public String getNurse() {
        return nurse;
    }

    public void setNurse(String nurse) {
        this.nurse = nurse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes set the order in which the Parcel constructor reads back. The two ints sit
        // between the strings, so moving any field shifts every later value.
        dest.writeString(this.sa_id);
        dest.writeString(this.wiki_id);
        dest.writeString(this.stage);
        dest.writeInt(this.start_day);
        dest.writeInt(this.end_day);
        dest.writeString(this.recover_tips);
        dest.writeString(this.nurse);
    }

    public WikiSurgeryAfterBean() {
    }

    protected WikiSurgeryAfterBean(Parcel in) {
        this.sa_id = in.readString();
        this.wiki_id = in.readString();
        this.stage = in.readString();
        this.start_day = in.readInt();
        this.end_day = in.readInt();
        this.recover_tips = in.readString();
        this.nurse = in.readString();
    }

    /**
     * The short name Creator resolves through the Parcelable interface this class implements;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<WikiSurgeryAfterBean> CREATOR = new Creator<WikiSurgeryAfterBean>() {
        @Override
        public WikiSurgeryAfterBean createFromParcel(Parcel source) {
            return new WikiSurgeryAfterBean(source);
        }

        @Override
        public WikiSurgeryAfterBean[] newArray(int size) {
            return new WikiSurgeryAfterBean[size];
        }
    };
}
