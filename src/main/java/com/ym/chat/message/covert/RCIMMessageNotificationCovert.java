/*
 * Renders centred notification messages by handing the work to a handler. The body's bean selects
 * an INotification from RCIMNotificationCenter, and that handler sets up and fills the Holder and
 * handles taps. The covert itself only inflates the layout and finds the single content TextView.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageNotificationBody;
import com.ym.chat.message.covert.notification.INotification;
import com.ym.chat.message.covert.notification.RCIMNotificationCenter;

import java.util.List;

@RCCovert (direct = RCCovert.DirectEnable.CENTER,template = RCCovert.Template.NOTIFICATION,type = RCIMMessage.Type.NOTIFICATION,body = RCIMMessageNotificationBody.class)
public class RCIMMessageNotificationCovert extends RCIMMessageCovert<RCIMMessageNotificationBody, RCIMMessageNotificationCovert.Holder> {
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_chat_message_notification,parent,false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> messages, int position, Holder holder) {
        RCIMMessageNotificationBody body = getMessageBody(messages,position);
        // The handler is looked up again on every bind and click, so a recycled Holder can pass
        // between different handlers depending on the bean.
        INotification notification = RCIMNotificationCenter.get(body.getBean());
        // On every bind, onInitViews runs before onBindView, so a handler can reset view state
        // that another handler left on a reused Holder.
        notification.onInitViews(holder);
        notification.onBindView(fragment,messages,position,body,holder);
    }

    @Override
    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> datas, Context context) {
        // The base click handling runs before the handler's own.
        super.onItemClick(fragment, position, datas, context);
        RCIMMessageNotificationBody body = getMessageBody(datas,position);
        RCIMNotificationCenter.get(body.getBean())
                .onItemClick(fragment,position,datas,body,context);
    }

    @Override
    public Holder createHolder(View rootView) {
        return new Holder(rootView);
    }


    public class Holder {
        /**
         * This field is public because INotification handlers receive the Holder and write to it.
         */
        public TextView mContentTv;

        private Holder(View root) {
            mContentTv = root.findViewById(R.id.tv_content);
        }
    }
}
