/*
 * Wraps one coupon bean. JSON goes through JsonUtil, and the parcel carries the bean as a nested
 * Parcelable.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.RCCouponBean;

public class RCIMMessageCouponBody extends RCIMMessageBody {
  private RCCouponBean bean;
  public RCIMMessageCouponBody(){

  }
    public RCCouponBean getCoupon(){
      return bean;
    }

    @Override
    public String encode() {
        // With no bean set, encode yields "{}" rather than failing.
        return bean==null?"{}":JsonUtil.toJsonString(bean);
    }

    @Override
    public void decode(String json) {
        // Logs the raw JSON at error level before parsing it.
        LogUtil.e("RCIMMessageCouponBody",json);
        bean=JsonUtil.parse(json,RCCouponBean.class);
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // Two-part preview in which the first span is drawn in the opaque ARGB color 0xFFFF6C6C.
        return new SpannableHelper.Builder().text("[容猫红包]").color(0xFFFF6C6C).text("恭喜发财，大吉大利").build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bean,flags);
    }

    protected RCIMMessageCouponBody(Parcel in) {
        // The bean's class loader is passed so that readParcelable can locate RCCouponBean when
        // unparcelling.
        bean=in.readParcelable(RCCouponBean.class.getClassLoader());
    }

    public static final Creator<RCIMMessageCouponBody> CREATOR = new Creator<RCIMMessageCouponBody>() {
        @Override
        public RCIMMessageCouponBody createFromParcel(Parcel source) {
            return new RCIMMessageCouponBody(source);
        }

        @Override
        public RCIMMessageCouponBody[] newArray(int size) {
            return new RCIMMessageCouponBody[size];
        }
    };
}
