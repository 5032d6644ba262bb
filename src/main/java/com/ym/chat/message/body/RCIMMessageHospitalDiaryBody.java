/*
 * Hospital diary list body. It holds diary beans that are encoded as a JSON array and parsed back
 * by JsonUtil, and its preview is fixed text.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.RCIMChatHospitalDiaryBean;

import java.util.List;

public class RCIMMessageHospitalDiaryBody extends RCIMMessageBody {
    private List<RCIMChatHospitalDiaryBean> items;
    public RCIMMessageHospitalDiaryBody() {
    }

    @Override
    public String encode() {
        // When CheckUtils.isEmpty reports the list empty, the output is the literal "[]" and
        // JsonUtil is not called.
        return CheckUtils.isEmpty(items)?"[]": JsonUtil.toJsonString(items);
    }

    @Override
    public void decode(String json) {
        // Replaces the whole list with the parsed result.
        items=JsonUtil.toArrayList(json,RCIMChatHospitalDiaryBean.class);
    }

    public List<RCIMChatHospitalDiaryBean> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected RCIMMessageHospitalDiaryBody(Parcel in) {
    }

    public static final Creator<RCIMMessageHospitalDiaryBody> CREATOR = new Creator<RCIMMessageHospitalDiaryBody>() {
        @Override
        public RCIMMessageHospitalDiaryBody createFromParcel(Parcel source) {
            return new RCIMMessageHospitalDiaryBody(source);
        }

        @Override
        public RCIMMessageHospitalDiaryBody[] newArray(int size) {
            return new RCIMMessageHospitalDiaryBody[size];
        }
    };

    @Override
    public CharSequence getConversationListContent(Context context) {
        // Fixed preview text, independent of the diary items.
        return "【本院日记】";
    }
}
