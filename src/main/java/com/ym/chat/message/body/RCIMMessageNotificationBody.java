/*
 * Wraps a single notification bean as a message body. It is stored as JSON through encode and
 * decode, and as a nested Parcelable when parcelled. The preview text is not built here:
 * RCIMNotificationCenter.get picks a handler from the bean, and that handler formats the same
 * bean.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.RCNotificationBean;
import com.ym.chat.message.covert.notification.RCIMNotificationCenter;

public class RCIMMessageNotificationBody extends RCIMMessageBody {
    public static final Parcelable.Creator<RCIMMessageNotificationBody> CREATOR = new Parcelable.Creator<RCIMMessageNotificationBody>() {
        @Override
        public RCIMMessageNotificationBody createFromParcel(Parcel source) {
            return new RCIMMessageNotificationBody(source);
        }

        @Override
        public RCIMMessageNotificationBody[] newArray(int size) {
            return new RCIMMessageNotificationBody[size];
        }
    };

    @Override
    public String encode() {
        return JsonUtil.toJsonString(bean);
    }

    @Override
    public void decode(String json) {
        // Replaces the bean with the object JsonUtil.parse builds from the text.
        this.bean = JsonUtil.parse(json, RCNotificationBean.class);
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // bean is null until decode or the Parcel constructor sets it, and both the handler lookup
        // and the formatting receive that same value.
        return RCIMNotificationCenter.get(bean).getConversationListContent(bean, context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one nested parcelable, which the protected constructor reads back with the bean
        // class's loader; the two must stay in step.
        dest.writeParcelable(this.bean, flags);
    }

    private RCNotificationBean bean;

    public RCIMMessageNotificationBody() {
    }

    protected RCIMMessageNotificationBody(Parcel in) {
        this.bean = in.readParcelable(RCNotificationBean.class.getClassLoader());
    }

    public RCNotificationBean getBean() {
        return bean;
    }
}
