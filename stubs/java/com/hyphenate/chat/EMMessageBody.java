// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content of an EMMessage. Bodies are stored as JSON by the stand-in's local message store.
 */
public abstract class EMMessageBody {

    abstract void write(JSONObject out) throws JSONException;

    static EMMessageBody read(EMMessage.Type type, JSONObject in) {
        switch (type) {
            case IMAGE:
                EMImageMessageBody image = new EMImageMessageBody(in.optString("local"), in.optBoolean("original"));
                image.readFile(in);
                image.setSize(in.optInt("width"), in.optInt("height"));
                return image;
            case VOICE:
                EMVoiceMessageBody voice = new EMVoiceMessageBody(in.optString("local"), in.optInt("length"));
                voice.readFile(in);
                return voice;
            default:
                return new EMTextMessageBody(in.optString("msg"));
        }
    }
}
