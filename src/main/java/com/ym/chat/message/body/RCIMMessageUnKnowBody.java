/*
 * Keeps the raw content of a message type this build does not handle, and hands that content back
 * unchanged from encode. The conversation preview ignores the content and returns one fixed notice
 * text.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.tools.CheckUtils;

public class RCIMMessageUnKnowBody extends RCIMMessageBody {
    private String content;

    public RCIMMessageUnKnowBody(String content) {
        // Routes through decode so that both ways of setting the content store it the same way.
        decode(content);
    }

    @Override
    public String encode() {
        // "{}" is the fallback given to CheckUtils.emptyDef for the stored content.
        return CheckUtils.emptyDef(this.content, "{}");
    }

    @Override
    public void decode(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        return "当前版本过低，不支持查看此消息！";
    }

    public RCIMMessageUnKnowBody(Parcel in) {

    }
    public static final Parcelable.Creator<RCIMMessageUnKnowBody> CREATOR = new Parcelable.Creator<RCIMMessageUnKnowBody>() {
        @Override
        public RCIMMessageUnKnowBody createFromParcel(Parcel source) {
            return new RCIMMessageUnKnowBody(source);
        }

        @Override
        public RCIMMessageUnKnowBody[] newArray(int size) {
            return new RCIMMessageUnKnowBody[size];
        }
    };

}
