/*
 * Renders a coupon notification as a small red-packet icon followed by a sentence naming the
 * coupon's sender. The sender comes from the notification's inform data, parsed as JSON into
 * RCCouponBean. The chat row and the conversation list show the same text, and tapping the row
 * does nothing.
 */
package com.ym.chat.message.covert.notification;

import android.content.Context;
import android.widget.TextView;

import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCOptional;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.bean.RCNotificationBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageNotificationBody;
import com.ym.chat.message.covert.RCIMMessageNotificationCovert;

import java.util.List;

public class RCIMCouponNotification implements INotification {

    @Override
    public void onInitViews(RCIMMessageNotificationCovert.Holder holder) {
        // Sets a 13sp light-gray style once per holder; onBindView only replaces the text, so this
        // style carries over to every bound message.
        TextView mContentTv = holder.mContentTv;
        mContentTv.setTextSize(13);
        mContentTv.setTextColor(0xFFBBBBBB);
    }

    @Override
    public void onBindView(
            RCIMChatFragment fragment,
            List<RCIMMessage> messages, int position,
            RCIMMessageNotificationBody body,
            RCIMMessageNotificationCovert.Holder holder
    ) {
        // The fragment's context is needed to load the icon drawable into the spannable.
        Context chatContext = fragment.getContext();
        holder.mContentTv.setText(getRedPacketContent(body.getBean(), chatContext));
    }

    @Override
    public CharSequence getConversationListContent(RCNotificationBean bean, Context context) {
        return getRedPacketContent(bean, context);
    }

    /**
     * Path: bean, then its inform_data string parsed into RCCouponBean, then a spannable made of
     * the icon, "  你领取了", the sender, "发的" and "红包". A null bean yields "" rather than null, so
     * setText and list callers always get a CharSequence.
     */
    private CharSequence getRedPacketContent(RCNotificationBean bean, Context context) {
        return RCOptional.ofNullable(bean).map(
                notification -> JsonUtil.parse(notification.getInform_data(), RCCouponBean.class)
        ).<CharSequence>map(
                coupon -> new SpannableHelper.Builder()
                        .image(context, R.drawable.ic_chat_coupon_red_packet_small, 0)
                        .text("  你领取了")
                        .text(coupon.getCoupon_sender())
                        .text("发的")
                        .text("红包")
                        .color(0xFFFA9C3B)
                        .build()
        ).orElse("");
    }

    /**
     * Left empty on purpose of the contract: coupon rows have no tap action.
     */
    @Override
    public void onItemClick(
            RCIMChatFragment context,
            int position,
            List<RCIMMessage> messages,
            RCIMMessageNotificationBody body,
            Context chatContext
    ) {

    }
}
