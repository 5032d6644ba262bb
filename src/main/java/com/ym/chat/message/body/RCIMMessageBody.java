/*
 * Base for every message body: JSON encode and decode, parcel support, and a preview line for the
 * conversation list.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcelable;

public abstract class RCIMMessageBody implements Parcelable {
    public abstract String encode();
    public abstract void decode(String json);

    /**
     * Defaults to identity, so two separately built bodies never match unless a subclass overrides
     * this.
     */
    public boolean contentEquals(RCIMMessageBody body) {
        if(body==null){
            return false;
        }
        return body==this;
    }

    public abstract CharSequence getConversationListContent(Context context);
}
