/*
 * Carries a list of hospital product beans as a chat message body. encode turns the list into a
 * JSON array, and decode rebuilds the list from one. The conversation preview joins each item's
 * name in corner brackets. All state sits in the items field: decode sets it, and getItems and the
 * preview read it.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.RCIMChatHospitalProductBean;

import java.util.List;

public class RCIMMessageHospitalProductBody extends RCIMMessageBody {


    @Override
    public String encode() {
        // A null or empty list still encodes as the JSON array text "[]", so even an empty body
        // produces array-shaped text for decode.
        if (CheckUtils.isEmpty(items)) {
            return "[]";
        }
        return JsonUtil.toJsonString(items);
    }

    @Override
    public void decode(String json) {
        // Replaces the whole list with the parsed result; the outcome for malformed input is
        // whatever JsonUtil.toArrayList returns.
        items = JsonUtil.toArrayList(json, RCIMChatHospitalProductBean.class);
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        StringBuilder builder = new StringBuilder();
        // Until decode runs, items is null and the preview is an empty string; two items named A
        // and B give 【A】【B】.
        if (items != null) {
            for (RCIMChatHospitalProductBean itemBean : items) {
                builder.append("【");
                builder.append(itemBean.getName());
                builder.append("】");
            }
        }
        return builder.toString();
    }

    private List<RCIMChatHospitalProductBean> items;

    public List<RCIMChatHospitalProductBean> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RCIMMessageHospitalProductBody() {
    }

    protected RCIMMessageHospitalProductBody(Parcel in) {
    }

    public static final Parcelable.Creator<RCIMMessageHospitalProductBody> CREATOR = new Parcelable.Creator<RCIMMessageHospitalProductBody>() {
        @Override
        public RCIMMessageHospitalProductBody createFromParcel(Parcel source) {
            return new RCIMMessageHospitalProductBody(source);
        }

        @Override
        public RCIMMessageHospitalProductBody[] newArray(int size) {
            return new RCIMMessageHospitalProductBody[size];
        }
    };
}
