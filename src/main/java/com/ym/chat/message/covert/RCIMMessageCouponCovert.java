/*
 * Shows a coupon card in chat and, on tap, either claims the coupon or opens its detail screen.
 * Binding reads the coupon from the message body and marks the row selected once claimed. The
 * first tap on an unclaimed coupon updates it in memory, saves the body on RCIMDb's executor,
 * refreshes the list, sends a claim notice into the conversation, opens RCCouponActivity and
 * reports the claim to the chat manager; later taps only open the detail.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.base.tools.DensityUtil;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.RCIMClient;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.db.RCIMDb;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMNotificationMessageFactory;
import com.ym.chat.message.body.RCIMMessageCouponBody;
import com.ym.chat.ui.RCCouponActivity;

import java.util.List;

@RCCovert(type = RCIMMessage.Type.COUPON, template = RCCovert.Template.NORMAL, direct = {RCCovert.DirectEnable.RECEIVE, RCCovert.DirectEnable.SEND}, body = RCIMMessageCouponBody.class)
public class RCIMMessageCouponCovert extends RCIMMessageCovert<RCIMMessageCouponBody, RCIMMessageCouponCovert.Holder> {
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without a parent, so its root gets no layout params from one; Holder sets the
        // width on the inner root view instead.
        return inflater.inflate(R.layout.rc_chat_message_coupon_cxovert, null);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        final RCCouponBean coupon = getMessageBody(data, position).getCoupon();
        holder.mHospitalNameTv.setText(coupon.getCoupon_sender());
        holder.mCouponNameTv.setText(coupon.getCoupon_name());
        // Only is_receive equal to 1 counts as claimed; any other value shows the claim label and
        // leaves the row unselected.
        final boolean isReceived = coupon.getIs_receive() == 1;
        holder.mReceiveStateTv.setText(isReceived ? "已领取" : "领取红包");
        holder.mRoot.setSelected(isReceived);
    }

    @Override
    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> data, Context context) {
        super.onItemClick(fragment, position, data, context);
        // Without a fragment nothing happens after the base call.
        if (null == fragment) return;

        final RCIMMessage message = data.get(position);
        final RCIMMessageCouponBody messageBody = (RCIMMessageCouponBody) message.body();
        final RCCouponBean coupon = messageBody.getCoupon();
        // Only is_receive 0 starts a claim; any other value, including 1, just opens the detail.
        if (coupon.getIs_receive() == 0) {
            coupon.setIs_receive(1);
            coupon.setReceive_time(System.currentTimeMillis());
            // The database write runs off the UI thread, while the list refresh follows the
            // in-memory change at once, so the card rebinds as claimed without waiting for the
            // write.
            RCIMDb.EXECUTOR.execute(() -> RCIMDb.getInstance().updateMessageBody(message));
            fragment.notificationItemChange(message);

            // The claim notice is built from both the real and hook conversation ids and sent
            // through the fragment's sender.
            final RCIMMessage receiveCoupon = RCIMNotificationMessageFactory.createReceiveCouponMessage(
                    fragment.getRealConversationId(), fragment.getHookConversationId(), coupon);
            fragment.getSendMessage().sendMessage(receiveCoupon);

            toCouponDetail(fragment.getContext(), coupon);
            RCIMClient.getInstance().chatManager().receiveCoupon(coupon.getCoupon_id());
        } else {
            toCouponDetail(fragment.getContext(), coupon);
        }
    }

    private void toCouponDetail(Context context, RCCouponBean couponBean) {
        Intent i = new Intent(context, RCCouponActivity.class);
        // The coupon bean is passed under the "coupon" key.
        i.putExtra("coupon", couponBean);
        context.startActivity(i);
    }

    @Override
    public Holder createHolder(View itemView) {
        return new Holder(itemView);
    }

    public static class Holder {
        private View mRoot;
        private TextView mHospitalNameTv, mCouponNameTv, mReceiveStateTv;

        private Holder(View itemView) {
            mRoot = itemView;
            View root = itemView.findViewById(R.id.root);
            // Card width is 230/375 of DensityUtil.getWidth(), multiplied before dividing so
            // integer division loses little: 1080 gives 662.
            int w = DensityUtil.getWidth() * 230 / 375;
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.width = w;

            root.setLayoutParams(lp);
            mHospitalNameTv = itemView.findViewById(R.id.tv_coupon_hospital);
            mCouponNameTv = itemView.findViewById(R.id.tv_coupon_name);
            mReceiveStateTv = itemView.findViewById(R.id.tv_coupon_state);
        }
    }
}
