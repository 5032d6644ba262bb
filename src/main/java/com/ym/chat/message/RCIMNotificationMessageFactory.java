/*
 * Builds a locally sent notification message announcing a received coupon. It wraps a newly
 * created text send message addressed to hx_id, marks it NOTIFICATION and fills a notification
 * body from a bean that carries the coupon as JSON. It then sets the conversation ids and the SEND
 * direction, and attaches an "item_data" extra that repeats the message text and inform type as a
 * JSON object, with the coupon nested as an object.
 */
package com.ym.chat.message;

import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.bean.RCNotificationBean;
import com.ym.chat.hx.RCIMMessageEaseUiWrapper;
import com.ym.chat.message.body.RCIMMessageNotificationBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMNotificationMessageFactory {
    public static RCIMMessage createReceiveCouponMessage(String hx_id, String keyTo, RCCouponBean couponBean){
        // The text content is only a placeholder; what the message shows comes from the
        // notification body set below.
        RCIMMessageWrapper wrapper=new RCIMMessageEaseUiWrapper(EMMessage.createTxtSendMessage("未知的消息类型",hx_id));
        wrapper.setType(RCIMMessage.Type.NOTIFICATION);
        RCIMMessageNotificationBody body=new RCIMMessageNotificationBody();
        RCNotificationBean bean=new RCNotificationBean();
        bean.setMessage("收取了一个红包");
        bean.setInform_type("get_coupon");
        bean.setInform_data(JsonUtil.toJsonString(couponBean));
        // The body is filled by decoding the bean's own JSON, so its fields match the bean built
        // just above.
        body.decode(JsonUtil.toJsonString(bean));
        wrapper.setBody(body);
        RCIMMessage message=wrapper.getMessage();
        // An intercept id is set only when keyTo differs from hx_id; for keyTo "a" and hx_id "b",
        // the intercept id becomes "a" and the real id "b".
        if(!TextUtils.equals(keyTo,hx_id)){
            message.setInterceptConversationId(keyTo);
        }
        message.setRealConversationId(hx_id);
        wrapper.setDirect(RCIMMessage.Direct.SEND);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type","inform");
            // Passing null for target makes createJSONObject leave the "target" key out.
            jsonObject.put("data",createJSONObject("get_coupon","收取了一个红包",null,couponBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //item_data 表示消息的扩展数据，以json形式保存
        message.putExtra("item_data",jsonObject);
        return wrapper.getMessage();
    }
   /**
    * Builds the inform payload. Sending the coupon to a string and back nests inform_data as a
    * JSON object rather than as a quoted string.
    */
   private static JSONObject createJSONObject(String type,String message,String target,RCCouponBean coupon){
        JSONObject object=new JSONObject();
       try {
           object.put("message", message);
           object.put("inform_type", type);
           // target is written only when it is non-empty, so null and "" both omit the key.
           if(!TextUtils.isEmpty(target)){
               object.put("target", target);
           }
           object.put("inform_data",JsonUtil.toJsonObject(JsonUtil.toJsonString(coupon)));
       } catch (JSONException e) {
           e.printStackTrace();
       }
       return object;
    }
}
