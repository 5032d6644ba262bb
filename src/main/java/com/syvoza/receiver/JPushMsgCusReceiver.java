/*
 * Handles a tap on a pushed notification. The notification's extras string is parsed as JSON, and
 * when it carries a non-empty "target" value that value is handed to RCRouter.start to open the
 * matching screen.
 */
package com.syvoza.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

import org.json.JSONObject;

/**
 * 自定义接收极光推送消息，点击通知时按 target 跳转
 */
public class JPushMsgCusReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        JSONObject jsonObject = JsonUtil.toJsonObject(notificationMessage.notificationExtras);

        if (jsonObject.has("target")) {
            String target = jsonObject.optString("target", "");
            if (!TextUtils.isEmpty(target)) {
                RCRouter.start(target);
            }
        }

        // Logged for every opened notification, whether or not a target was routed.
        LogUtil.e("push", "receive::" + notificationMessage.notificationExtras);
    }
}
