/*
 * Question list body. It holds a list of strings encoded as a JSON array, and its preview is fixed
 * text.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.json.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class RCIMMessageHospitalAskBody  extends RCIMMessageBody {
    private ArrayList<String> ask;

    @Override
    public String encode() {
        // A null list encodes as "[]"; otherwise each string becomes one array element.
        return ask==null?"[]":new JSONArray(ask).toString();
    }

    @Override
    public void decode(String json) {
        // The parsed result is copied into a new ArrayList, so getAsk returns an ArrayList the
        // body owns.
        ask=new ArrayList<>(JsonUtil.toArrayList(  json,String.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public ArrayList<String> getAsk(){
        return  ask;
    }
    @Override
    public CharSequence getConversationListContent(Context context) {
        // Fixed preview text, whatever questions the list holds.
        return "【我要提问】";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    public RCIMMessageHospitalAskBody(){

    }


    public static final Creator<RCIMMessageHospitalAskBody> CREATOR = new Creator<RCIMMessageHospitalAskBody>() {
        @Override
        public RCIMMessageHospitalAskBody createFromParcel(Parcel source) {
            return new RCIMMessageHospitalAskBody(source);
        }

        @Override
        public RCIMMessageHospitalAskBody[] newArray(int size) {
            return new RCIMMessageHospitalAskBody[size];
        }
    };


    protected RCIMMessageHospitalAskBody(Parcel in) {

    }
}
