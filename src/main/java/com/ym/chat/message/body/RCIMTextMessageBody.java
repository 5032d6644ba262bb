/*
 * Plain text message body whose encoded form is the text itself, not JSON. encode and decode use
 * the literal string "null" as the marker for a missing text. Parcelling writes the single content
 * string, and the Parcel constructor reads it back through the String constructor.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class RCIMTextMessageBody extends RCIMMessageBody {
    @Override
    public String encode() {
        // A null content encodes as "null", and decode maps that back to "" rather than null, so
        // null becomes "null" and then "". A text that is literally the word null also decodes as
        // "".
        return this.content == null ? "null" : this.content;
    }

    @Override
    public void decode(String json) {
        this.content = ("null".equals(json)) ? "" : json;
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        return this.content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content is written, matching the single readString in the Parcel constructor.
        dest.writeString(this.content);
    }

    public String getContent() {
        return content;
    }

    private String content;

    public RCIMTextMessageBody() {
    }

    public RCIMTextMessageBody(String content) {
        this.content = content;
    }

    private RCIMTextMessageBody(Parcel in) {
        this(in.readString());
    }

    public static final Parcelable.Creator<RCIMTextMessageBody> CREATOR = new Parcelable.Creator<RCIMTextMessageBody>() {
        @Override
        public RCIMTextMessageBody createFromParcel(Parcel source) {
            return new RCIMTextMessageBody(source);
        }

        @Override
        public RCIMTextMessageBody[] newArray(int size) {
            return new RCIMTextMessageBody[size];
        }
    };
}
