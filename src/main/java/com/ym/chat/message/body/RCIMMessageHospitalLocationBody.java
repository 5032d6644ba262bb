/*
 * Holds a hospital's location as a chat message body and moves it along two routes. encode and
 * decode turn it into and out of JSON text. The Parcel constructor and writeToParcel carry it
 * between Android components. In the conversation list it shows as a fixed label rather than its
 * address.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.tools.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hospital location card. encode and decode use the JSON keys lat, lng, address and hospital_name.
 */
public class RCIMMessageHospitalLocationBody extends RCIMMessageBody {
    private double lat;
    private double lng;
    private String address;
    private String hospital_name;

    @Override
    public String encode() {
        // A failed put is only printed, and the keys added before it stay in the output. For
        // example, a NaN lat throws on the first put, so "{}" is returned.
        JSONObject object = new JSONObject();
        try {
            object.put("lat", lat);
            object.put("lng", lng);
            object.put("address", address);
            object.put("hospital_name", hospital_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void decode(String json) {
        // Missing keys decode to 0 and "".
        JSONObject object = JsonUtil.toJsonObject(json);
        lat = object.optDouble("lat", 0);
        lng = object.optDouble("lng", 0);
        address = object.optString("address", "");
        hospital_name = object.optString("hospital_name", "");
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // Every location message shows this same label in the list, whatever its address.
        return "【本院位置】";
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public RCIMMessageHospitalLocationBody() {
    }

    /**
     * Reads the two doubles first and then the two strings, matching writeToParcel. Any mismatch
     * would read each field from the wrong bytes.
     */
    protected RCIMMessageHospitalLocationBody(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        address = in.readString();
        hospital_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(address);
        dest.writeString(hospital_name);
    }

    /**
     * The static CREATOR that Parcelable requires; it builds the body through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RCIMMessageHospitalLocationBody> CREATOR =
            new Parcelable.Creator<RCIMMessageHospitalLocationBody>() {
                @Override
                public RCIMMessageHospitalLocationBody createFromParcel(Parcel source) {
                    return new RCIMMessageHospitalLocationBody(source);
                }

                @Override
                public RCIMMessageHospitalLocationBody[] newArray(int size) {
                    return new RCIMMessageHospitalLocationBody[size];
                }
            };
}
