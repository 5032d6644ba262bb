/*
 * Fallback renderer for notification types without a dedicated handler: it shows the bean's plain
 * message text and, on tap, routes to the bean's target. Each step walks body, bean and field
 * through optionals, so a missing link ends in an empty string or in no navigation.
 */
package com.ym.chat.message.covert.notification;

import android.content.Context;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.optional.RCOptional;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.bean.RCNotificationBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageNotificationBody;
import com.ym.chat.message.covert.RCIMMessageNotificationCovert;

import java.util.List;

public class RCIMUnKnowNotification implements INotification {

    @Override
    public void onInitViews(RCIMMessageNotificationCovert.Holder holder) {
        // A slightly different gray from the coupon handler, with the same 13sp size.
        TextView mContentTv = holder.mContentTv;
        mContentTv.setTextSize(13);
        mContentTv.setTextColor(0xFFBDBDBD);
    }


    @Override
    public void onBindView(
            RCIMChatFragment fragment,
            List<RCIMMessage> messages, int position,
            RCIMMessageNotificationBody body,
            RCIMMessageNotificationCovert.Holder holder
    ) {
        // A null body, bean or message at any step produces "".
        String text = RCOptional.ofNullable(body)
                .map(RCIMMessageNotificationBody::getBean)
                .map(RCNotificationBean::getMessage)
                .orElse("");
        holder.mContentTv.setText(text);
    }

    @Override
    public void onItemClick(
            RCIMChatFragment context,
            int position,
            List<RCIMMessage> messages,
            RCIMMessageNotificationBody body,
            Context chatContext
    ) {
        // The target string goes straight to the router; with no body, bean or target the tap does
        // nothing.
        RCOptional optional = RCOptional
                .ofNullable(body)
                .map(RCIMMessageNotificationBody::getBean)
                .map(RCNotificationBean::getTarget);

        if (optional.isPresent()) {
            RCRouter.start((String) optional.get());
        }
    }

    @Override
    public CharSequence getConversationListContent(RCNotificationBean bean, Context context) {
        // Uses the same message field as the chat row, so the list preview matches the row text.
        return RCOptional.ofNullable(bean)
                .map(RCNotificationBean::getMessage)
                .orElse("");
    }
}
