/*
 * Diary card body made of five string fields: group id, content, project name, image and
 * thumbnail. encode and decode convert these to and from a flat JSON object. Two diary bodies
 * count as equal when their group ids match, whatever their other fields hold.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.ym.base.tools.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMMessageDiaryBody extends RCIMMessageBody{
    private String product_project_name;
    private String diary_image;
    private String diary_image_thumb;
    private String diary_group_id;
    private String diary_content;

    public RCIMMessageDiaryBody() {
    }

    @Override
    public String encode() {
        JSONObject object=new JSONObject();
        try {
            // org.json drops a key whose value is null, so any unset field is absent from the
            // output rather than written as null.
            object.put("diary_group_id",diary_group_id);
            object.put("diary_content",diary_content);
            object.put("product_project_name",product_project_name);
            object.put("diary_image_thumb",diary_image_thumb);
            object.put("diary_image",diary_image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void decode(String json) {
        JSONObject object= JsonUtil.toJsonObject(json);
        // optString without a default returns "" for a missing key, so the decoded fields are
        // never null.
        diary_group_id=object.optString("diary_group_id");
        diary_content=object.optString("diary_content");
        product_project_name=object.optString("product_project_name");
        diary_image_thumb=object.optString("diary_image_thumb");
        diary_image=object.optString("diary_image");
    }

    @Override
    public boolean contentEquals(RCIMMessageBody body) {
        // A null or non-diary body fails the instanceof test and returns false; TextUtils.equals
        // treats two null ids as equal.
        return body instanceof RCIMMessageDiaryBody&&TextUtils.equals(((RCIMMessageDiaryBody) body).diary_group_id,diary_group_id);
    }
    public String getDiary_group_id() {
        return diary_group_id;
    }

    public String getDiary_content() {
        return diary_content;
    }

    public String getProduct_project_name() {
        return product_project_name;
    }

    public String getDiary_image_thumb() {
        return diary_image_thumb;
    }

    public String getDiary_image() {
        return diary_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    public static final Creator<RCIMMessageDiaryBody> CREATOR = new Creator<RCIMMessageDiaryBody>() {
        @Override
        public RCIMMessageDiaryBody createFromParcel(Parcel source) {
            return new RCIMMessageDiaryBody(source);
        }

        @Override
        public RCIMMessageDiaryBody[] newArray(int size) {
            return new RCIMMessageDiaryBody[size];
        }
    };

    protected RCIMMessageDiaryBody(Parcel in) {
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // Fixed preview text, independent of the diary fields.
        return "[本院日记]";
    }
}
