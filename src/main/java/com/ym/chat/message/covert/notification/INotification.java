/*
 * Defines the four hooks a notification handler implements: styling the row holder's views,
 * binding a notification body into them, reacting to a tap on the row, and producing the
 * conversation-list preview text. Handlers are fetched by notification type and shared across
 * rows, so an implementation should keep no per-message state.
 */
package com.ym.chat.message.covert.notification;

import android.content.Context;

import com.ym.chat.RCIMChatFragment;
import com.ym.chat.bean.RCNotificationBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageNotificationBody;
import com.ym.chat.message.covert.RCIMMessageNotificationCovert;

import java.util.List;

public interface INotification {

    void onInitViews(RCIMMessageNotificationCovert.Holder holder);


    void onBindView(
            RCIMChatFragment fragment,
            List<RCIMMessage> messages,
            int position,
            RCIMMessageNotificationBody body,
            RCIMMessageNotificationCovert.Holder holder
    );


    void onItemClick(
            RCIMChatFragment context,
            int position,
            List<RCIMMessage> messages,
            RCIMMessageNotificationBody body,
            Context chatContext
    );

    CharSequence getConversationListContent(
            RCNotificationBean bean,
            Context context
    );
}
