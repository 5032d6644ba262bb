/*
 * Doctor recommendation card. encode writes the doctor fields flat and nests the hospital id and
 * name under a "hospital" object. decode reads that object back as text and re-parses it, and the
 * preview embeds the doctor's name.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMMessageDoctorBody extends RCIMMessageBody {

    /***
     * doctor_id	医生id
     * avatar	    头像
     * name	        姓名
     * title	    职称
     * work_time	接诊次数
     */
    private String doctor_id;
    private String avatar;
    private String name;
    private String title;
    /**
     * An int, so it encodes as a JSON number and decodes with optInt.
     */
    private int work_time;
    /***
     * hospital_id	医院id
     * hospital_name	医院名称
     */
    private String hospital_id;
    private String hospital_name;
    public RCIMMessageDoctorBody() {
    }

    @Override
    public String encode() {
        JSONObject object=new JSONObject();
        try {
            object.put("doctor_id",doctor_id);
            object.put("avatar",avatar);
            object.put("name",name);
            object.put("title",title);
            object.put("work_time",work_time);
            // Hospital fields go into their own child object, which matches the nested read in
            // decode.
            JSONObject h=new JSONObject();
            h.put("hospital_id",hospital_id);
            h.put("hospital_name",hospital_name);
            object.put("hospital",h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void decode(String json) {
        JSONObject object= JsonUtil.toJsonObject(json);
        doctor_id=object.optString("doctor_id");
        avatar=object.optString("avatar");
        name=object.optString("name");
        title=object.optString("title");
        // A missing or non-numeric value gives 0.
        work_time=object.optInt("work_time");
        // optString turns the nested object into its JSON text, which is parsed again here; a
        // hospital stored as a JSON string also parses this way.
        JSONObject h=JsonUtil.toJsonObject(object.optString("hospital"));
        hospital_id=h.optString("hospital_id");
        hospital_name=h.optString("hospital_name");
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // For a decoded name "X" this gives "为您推荐本地名医【X】"; a missing name decodes as "", leaving
        // the brackets empty.
        return String.format("为您推荐本地名医【%s】",name);
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getWork_time() {
        return work_time;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected RCIMMessageDoctorBody(Parcel in) {
    }

    public static final Creator<RCIMMessageDoctorBody> CREATOR = new Creator<RCIMMessageDoctorBody>() {
        @Override
        public RCIMMessageDoctorBody createFromParcel(Parcel source) {
            return new RCIMMessageDoctorBody(source);
        }

        @Override
        public RCIMMessageDoctorBody[] newArray(int size) {
            return new RCIMMessageDoctorBody[size];
        }
    };
}
