/*
 * Represents one topic with ids, a name, content and follow counts, a follow flag, a display value
 * and a creation time, plus classify, official and type_id fields. Through IChangeFocusState it
 * supplies the id, the parameter key "topic_id" and the type "topic" for follow handling. It also
 * lets that handling flip and read the follow state kept in is_focus. Parcelable support moves the
 * fields that writeToParcel lists, in that order, through the Parcel constructor and CREATOR.
 */
package com.syvoza.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.IChangeFocusState;

public class TopicBean implements IChangeFocusState, Parcelable {

    private int classify;
    private int official;
    private int type_id;

    /**
     * This numeric id is kept separately from the string topic_id, and obtainChangeStateId reports
     * topic_id rather than this value.
     */
    private int id;
    private String topic_id;
    private String topic_name;
    private int content_count;
    private int focus_count;
    private int is_focus;
    private int display;
    private String created_at;

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getContent_count() {
        return content_count;
    }

    public void setContent_count(int content_count) {
        this.content_count = content_count;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(int focus_count) {
        this.focus_count = focus_count;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // The text covers id, topic_id, name, counts, is_focus, display and created_at. It does
        // not include classify, official or type_id.
        return "TopicBean{" +
                "id=" + id +
                ", topic_id='" + topic_id + '\'' +
                ", topic_name='" + topic_name + '\'' +
                ", content_count=" + content_count +
                ", focus_count=" + focus_count +
                ", is_focus=" + is_focus +
                ", display=" + display +
                ", created_at='" + created_at + '\'' +
                '}';
    }

    @Override
    public String obtainChangeStateId() {
        // Returns topic_id, which pairs with the key "topic_id" from obtainIdParamKey and the type
        // "topic" from obtainFocusType.
        return topic_id;
    }

    @Override
    public String obtainIdParamKey() {
        return "topic_id";
    }

    @Override
    public String obtainFocusType() {
        return "topic";
    }

    @Override
    public void toggleFocusState() {
        // Computes the absolute value of is_focus minus 1, which turns 1 into 0 and 0 into 1.
        // Other values do not alternate this way: 2 becomes 1, and -1 becomes 2.
        is_focus = Math.abs(is_focus - 1);
    }

    @Override
    public boolean obtainFocusState() {
        // Only exactly 1 counts as followed; 0 and every other value read as not followed.
        return is_focus == 1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must match the reads in the Parcel constructor one
        // for one.
        dest.writeInt(this.id);
        dest.writeString(this.topic_id);
        dest.writeString(this.topic_name);
        dest.writeInt(this.content_count);
        dest.writeInt(this.focus_count);
        dest.writeInt(this.is_focus);
        dest.writeInt(this.display);
        dest.writeString(this.created_at);
    }

    public TopicBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. classify, official and type_id
     * are not in the stream, so they come back as 0 on an unparceled copy.
     */
    protected TopicBean(Parcel in) {
        this.id = in.readInt();
        this.topic_id = in.readString();
        this.topic_name = in.readString();
        this.content_count = in.readInt();
        this.focus_count = in.readInt();
        this.is_focus = in.readInt();
        this.display = in.readInt();
        this.created_at = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a parcel. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<TopicBean> CREATOR = new Parcelable.Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
