/*
 * Coupon list body. It encodes a list of coupon beans as JSON through JsonUtil and parcels them as
 * a typed list.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.RCCouponBean;

import java.util.List;

public class RCIMMessageHospitalCouponBody extends RCIMMessageBody {
    private List<RCCouponBean> list;
    @Override
    public String encode() {
        return JsonUtil.toJsonString(list);
    }

    @Override
    public void decode(String json) {
        // Replaces the whole list with the parsed result; it does not merge into the old list.
        list=JsonUtil.toArrayList(json,RCCouponBean.class);
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // Fixed preview text, independent of how many coupons the list holds.
        return "[超值优惠券]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count followed by each bean, and writes -1 for a null list.
        dest.writeTypedList(list);
    }

    protected RCIMMessageHospitalCouponBody(Parcel in) {
        // Reads the format written by writeTypedList through the bean's CREATOR; a count of -1
        // yields null.
        list=in.createTypedArrayList(RCCouponBean.CREATOR);
    }

    public static final Creator<RCIMMessageHospitalCouponBody> CREATOR = new Creator<RCIMMessageHospitalCouponBody>() {
        @Override
        public RCIMMessageHospitalCouponBody createFromParcel(Parcel source) {
            return new RCIMMessageHospitalCouponBody(source);
        }

        @Override
        public RCIMMessageHospitalCouponBody[] newArray(int size) {
            return new RCIMMessageHospitalCouponBody[size];
        }
    };
    public List<RCCouponBean> getList() {
        return list;
    }


    public RCIMMessageHospitalCouponBody(){

    }
}
