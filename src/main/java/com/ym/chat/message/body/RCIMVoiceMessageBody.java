/*
 * Describes a voice clip by its duration plus local and remote file paths; the paths live in the
 * RCIMFileMessageBody parent and are reached through its setters and getters. encode and decode
 * use a JSON object keyed duration, localPath and remotePath. The parcel form writes the same
 * three values in a fixed order, and CREATOR reads them back through the three-argument
 * constructor. The preview is a fixed bracketed label.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMVoiceMessageBody extends RCIMFileMessageBody {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, string must match createFromParcel, whose arguments Java
        // evaluates left to right.
        dest.writeInt(this.duration);
        dest.writeString(this.getLocalFilePath());
        dest.writeString(this.getRemoteFilePath());
    }

    public RCIMVoiceMessageBody(String json) {
        // If parsing fails partway, values set before the failing key stay set: a missing
        // remotePath leaves the new duration and local path in place.
        decode(json);
    }

    public RCIMVoiceMessageBody(int duration, String localPath, String remotePath) {
        this.duration = duration;
        this.setLocalFilePath(localPath);
        this.setRemoteFilePath(remotePath);
    }

    public static final Parcelable.Creator<RCIMVoiceMessageBody> CREATOR = new Parcelable.Creator<RCIMVoiceMessageBody>() {
        @Override
        public RCIMVoiceMessageBody createFromParcel(Parcel source) {
            return new RCIMVoiceMessageBody(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public RCIMVoiceMessageBody[] newArray(int size) {
            return new RCIMVoiceMessageBody[size];
        }
    };

    @Override
    public String encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", this.duration);
            // put leaves out a null path, so getString in decode throws on that missing key and
            // stops there.
            jsonObject.put("localPath", this.getLocalFilePath());
            jsonObject.put("remotePath", this.getRemoteFilePath());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws, giving the caller an empty string.
        return "";
    }

    @Override
    public void decode(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt coerces, so 12, 12.0 and "12" all yield 12.
            this.duration = jsonObject.getInt("duration");
            this.setLocalFilePath(jsonObject.getString("localPath"));
            this.setRemoteFilePath(jsonObject.getString("remotePath"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // The label is fixed and does not depend on the duration or the paths.
        return "[语音]";
    }
}
