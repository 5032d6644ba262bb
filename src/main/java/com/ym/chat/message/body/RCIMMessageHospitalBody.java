/*
 * Hospital recommendation card made of four strings: id, name, image and area. Both JSON and the
 * parcel carry the four fields in the order id, name, image, area, and the preview names the
 * hospital.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMMessageHospitalBody extends RCIMMessageBody {
    /***
     * hospital_id	    医院id
     * hospital_name	医院名称
     * hospital_image	医院图片
     * hospital_area	所在地区
     */
    private String hospital_id;
    private String hospital_name;
    private String hospital_image;
    private String hospital_area;
    public RCIMMessageHospitalBody() {
    }

    @Override
    public String encode() {
        JSONObject object=new JSONObject();
        try {
            // org.json drops keys whose value is null, so unset fields are left out of the encoded
            // text.
            object.put("hospital_id",hospital_id);
            object.put("hospital_name",hospital_name);
            object.put("hospital_image",hospital_image);
            object.put("hospital_area",hospital_area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void decode(String json) {
        JSONObject object= JsonUtil.toJsonObject(json);
        // Every field falls back to "" when its key is missing, so decoded values are never null.
        hospital_id=object.optString("hospital_id","");
        hospital_name=object.optString("hospital_name","");
        hospital_image=object.optString("hospital_image","");
        hospital_area=object.optString("hospital_area","");
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // For hospital_name "X" this gives "为您推荐本地【X】"; a null name prints as "null".
        return String.format("为您推荐本地【%s】",hospital_name);
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHospital_image() {
        return hospital_image;
    }

    public String getHospital_area() {
        return hospital_area;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two writes
        // would swap their fields on the other side.
        dest.writeString(hospital_id);
        dest.writeString(hospital_name);
        dest.writeString(hospital_image);
        dest.writeString(hospital_area);
    }
    protected RCIMMessageHospitalBody(Parcel in) {
        // Reads in the same order as writeToParcel: id, name, image, area.
        hospital_id=in.readString();
        hospital_name=in.readString();
        hospital_image=in.readString();
        hospital_area=in.readString();
    }
    public static final Creator<RCIMMessageHospitalBody> CREATOR = new Creator<RCIMMessageHospitalBody>() {
        @Override
        public RCIMMessageHospitalBody createFromParcel(Parcel source) {
            return new RCIMMessageHospitalBody(source);
        }

        @Override
        public RCIMMessageHospitalBody[] newArray(int size) {
            return new RCIMMessageHospitalBody[size];
        }
    };
}
