/*
 * Holds one user's statistics record: mostly integer counters, a few values kept as strings, the
 * user's name, type and creation time, and a nested ExperiencesInfo object. Only caseX needs an
 * explicit JSON key, because the other field names are used as they stand. The Parcelable part
 * writes values in one fixed sequence in writeToParcel, and the Parcel constructor reads them back
 * in that same sequence. CREATOR uses that constructor to rebuild instances from a Parcel.
 */
package com.ym.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class RCUserStatistic implements Parcelable {
    private int article_total;
    private int order_create;
    /**
     * Kept as a String, not an int like order_create, so it is parcelled with
     * writeString/readString and may be null.
     */
    private String order_create_total;
    private String user_name;
    private int diary_total;
    private String created_at;
    private int appointment;
    private int focus_total;
    /**
     * A String like the other non-counter values, so it can be null when unset.
     */
    private String satisfaction;
    /**
     * A String, so it goes through writeString/readString.
     */
    private String order_pay_total;
    private int evaluation;
    private int doctor;
    private int invite_total;
    private int order_consume;
    private String user_type;
    private int creation_total;
    private int user_id;
    /**
     * A String, so it goes through writeString/readString.
     */
    private String order_consume_total;
    private int fans_total;
    private int order_pay;
    private int star_total;
    private int statistic_id;
    /**
     * 'case' is a Java keyword, so the field is named caseX, and both the fastjson and Gson
     * annotations map it to the JSON key 'case'.
     */
    @JSONField(name = "case")
    @SerializedName("case")
    private int caseX;
    private int place_total;
    private int conversation_total;
    private int moment_total;
    private int moment_video_total;
    private int answer_total;
    private int content_collect_total;
    private ExperiencesInfo experiencesInfo;

    public int getArticle_total() {
        return article_total;
    }

    public void setArticle_total(int article_total) {
        this.article_total = article_total;
    }

    public int getOrder_create() {
        return order_create;
    }

    public void setOrder_create(int order_create) {
        this.order_create = order_create;
    }

    public String getOrder_create_total() {
        return order_create_total;
    }

    public void setOrder_create_total(String order_create_total) {
        this.order_create_total = order_create_total;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getDiary_total() {
        return diary_total;
    }

    public void setDiary_total(int diary_total) {
        this.diary_total = diary_total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getAppointment() {
        return appointment;
    }

    public void setAppointment(int appointment) {
        this.appointment = appointment;
    }

    public int getFocus_total() {
        return focus_total;
    }

    public void setFocus_total(int focus_total) {
        this.focus_total = focus_total;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getOrder_pay_total() {
        return order_pay_total;
    }

    public void setOrder_pay_total(String order_pay_total) {
        this.order_pay_total = order_pay_total;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public int getDoctor() {
        return doctor;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public int getInvite_total() {
        return invite_total;
    }

    public void setInvite_total(int invite_total) {
        this.invite_total = invite_total;
    }

    public int getOrder_consume() {
        return order_consume;
    }

    public void setOrder_consume(int order_consume) {
        this.order_consume = order_consume;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public int getCreation_total() {
        return creation_total;
    }

    public void setCreation_total(int creation_total) {
        this.creation_total = creation_total;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getOrder_consume_total() {
        return order_consume_total;
    }

    public void setOrder_consume_total(String order_consume_total) {
        this.order_consume_total = order_consume_total;
    }

    public int getFans_total() {
        return fans_total;
    }

    public void setFans_total(int fans_total) {
        this.fans_total = fans_total;
    }

    public int getOrder_pay() {
        return order_pay;
    }

    public void setOrder_pay(int order_pay) {
        this.order_pay = order_pay;
    }

    public int getStar_total() {
        return star_total;
    }

    public void setStar_total(int star_total) {
        this.star_total = star_total;
    }

    public int getStatistic_id() {
        return statistic_id;
    }

    public void setStatistic_id(int statistic_id) {
        this.statistic_id = statistic_id;
    }

    /**
     * Returns the value that JSON carries under the key 'case'.
     */
    public int getCaseX() {
        return caseX;
    }

    public void setCaseX(int caseX) {
        this.caseX = caseX;
    }

    public int getPlace_total() {
        return place_total;
    }

    public void setPlace_total(int place_total) {
        this.place_total = place_total;
    }

    public int getConversation_total() {
        return conversation_total;
    }

    public void setConversation_total(int conversation_total) {
        this.conversation_total = conversation_total;
    }

    public int getMoment_total() {
        return moment_total;
    }

    public void setMoment_total(int moment_total) {
        this.moment_total = moment_total;
    }

    public int getAnswer_total() {
        return answer_total;
    }

    public void setAnswer_total(int answer_total) {
        this.answer_total = answer_total;
    }

    public int getContent_collect_total() {
        return content_collect_total;
    }

    public void setContent_collect_total(int content_collect_total) {
        this.content_collect_total = content_collect_total;
    }

    public int getMoment_video_total() {
        return moment_video_total;
    }

    public void setMoment_video_total(int moment_video_total) {
        this.moment_video_total = moment_video_total;
    }

    public ExperiencesInfo getExperiencesInfo() {
        return experiencesInfo;
    }

    public void setExperiencesInfo(ExperiencesInfo experiencesInfo) {
        this.experiencesInfo = experiencesInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_create);
        // writeString accepts null and readString gives it back as null, so unset String fields
        // survive the round trip as null.
        dest.writeString(this.order_create_total);
        dest.writeString(this.user_name);
        dest.writeInt(this.diary_total);
        dest.writeString(this.created_at);
        dest.writeInt(this.appointment);
        dest.writeInt(this.focus_total);
        dest.writeString(this.satisfaction);
        dest.writeString(this.order_pay_total);
        dest.writeInt(this.evaluation);
        dest.writeInt(this.doctor);
        dest.writeInt(this.invite_total);
        dest.writeInt(this.order_consume);
        dest.writeString(this.user_type);
        dest.writeInt(this.creation_total);
        dest.writeInt(this.user_id);
        dest.writeString(this.order_consume_total);
        dest.writeInt(this.fans_total);
        dest.writeInt(this.order_pay);
        dest.writeInt(this.star_total);
        dest.writeInt(this.statistic_id);
        // Parcelled under its Java name; the 'case' key matters only for JSON.
        dest.writeInt(this.caseX);
        dest.writeInt(this.place_total);
        dest.writeInt(this.conversation_total);
        dest.writeInt(this.moment_total);
        dest.writeInt(this.moment_video_total);
        dest.writeInt(this.answer_total);
        dest.writeInt(this.content_collect_total);
        // article_total is written last although it is declared first; the constructor also reads
        // it last, and the two must stay aligned.
        dest.writeInt(this.article_total);
    }

    /**
     * Leaves every int at 0 and every String and object field at null until setters or a JSON
     * parser fill them.
     */
    public RCUserStatistic() {
    }

    /**
     * Rebuilds an instance only from data written by writeToParcel, reading each value at the same
     * position it was written.
     */
    protected RCUserStatistic(Parcel in) {
        this.order_create = in.readInt();
        this.order_create_total = in.readString();
        this.user_name = in.readString();
        this.diary_total = in.readInt();
        this.created_at = in.readString();
        this.appointment = in.readInt();
        this.focus_total = in.readInt();
        this.satisfaction = in.readString();
        this.order_pay_total = in.readString();
        this.evaluation = in.readInt();
        this.doctor = in.readInt();
        this.invite_total = in.readInt();
        this.order_consume = in.readInt();
        this.user_type = in.readString();
        this.creation_total = in.readInt();
        this.user_id = in.readInt();
        this.order_consume_total = in.readString();
        this.fans_total = in.readInt();
        this.order_pay = in.readInt();
        this.star_total = in.readInt();
        this.statistic_id = in.readInt();
        this.caseX = in.readInt();
        this.place_total = in.readInt();
        this.conversation_total = in.readInt();
        this.moment_total = in.readInt();
        this.moment_video_total = in.readInt();
        this.answer_total = in.readInt();
        this.content_collect_total = in.readInt();
        this.article_total = in.readInt();
    }

    /**
     * Parcelable looks for this public static field by the name CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of null slots.
     */
    public static final Parcelable.Creator<RCUserStatistic> CREATOR = new Parcelable.Creator<RCUserStatistic>() {
        @Override
        public RCUserStatistic createFromParcel(Parcel source) {
            return new RCUserStatistic(source);
        }

        @Override
        public RCUserStatistic[] newArray(int size) {
            return new RCUserStatistic[size];
        }
    };
}
