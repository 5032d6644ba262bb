/*
 * Shows AUTO_HELLO messages in either direction as text bubbles. The body's content goes through
 * EaseSmileUtils.getSmiledText, which turns emoticon codes into images, and the result is set on
 * tv_content. It uses the same layout and binding as the TXT covert and differs only in the type
 * it is registered for.
 */
package com.ym.chat.message.covert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMTextMessageBody;

import java.util.List;

@RCCovert(type = RCIMMessage.Type.AUTO_HELLO,direct = {RCCovert.DirectEnable.RECEIVE, RCCovert.DirectEnable.SEND},body = RCIMTextMessageBody.class,template = RCCovert.Template.NORMAL)
public class RCIMMessageTextAuthHelloCovert extends RCIMMessageCovert<RCIMTextMessageBody,RCIMMessageTextAuthHelloCovert.Holder>{
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_text_content_item,parent,false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> messages, int position, Holder holder) {
        RCIMMessage message = messages.get(position);
        // The text body is read from the message at this position, and the fragment's context is
        // needed to build the emoticon spans.
        holder.mContent.setText(EaseSmileUtils.getSmiledText(fragment.getContext(),getMessageBody(message).getContent()));
    }

    @Override
    public Holder createHolder(View rootView) {
        TextView textView = rootView.findViewById(R.id.tv_content);
        return new Holder(textView);
    }

    public static class Holder{
        private TextView mContent;

        private Holder(TextView mContent) {
            this.mContent = mContent;
        }
    }
}
