/*
 * Greeting text body that reuses the parent text body for its content and parcel format.
 */
package com.ym.chat.message.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 招呼文本消息
 */
public class RCIMHelloTextMessageBody extends RCIMTextMessageBody implements Parcelable {
    public RCIMHelloTextMessageBody() {
    }

    public RCIMHelloTextMessageBody(String text) {
        super(text);
    }

    @Override
    public boolean contentEquals(RCIMMessageBody body) {
        // Returns true for any argument, null included, so every greeting body counts as equal to
        // anything it is compared with.
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    private RCIMHelloTextMessageBody(Parcel in) {
        // Reads exactly one string, which assumes the parent's writeToParcel writes the text as a
        // single leading string.
        super(in.readString());
    }
    public static final Creator<RCIMHelloTextMessageBody> CREATOR = new Creator<RCIMHelloTextMessageBody>() {
        @Override
        public RCIMHelloTextMessageBody createFromParcel(Parcel source) {
            return new RCIMHelloTextMessageBody(source);
        }

        @Override
        public RCIMHelloTextMessageBody[] newArray(int size) {
            return new RCIMHelloTextMessageBody[size];
        }
    };
}
