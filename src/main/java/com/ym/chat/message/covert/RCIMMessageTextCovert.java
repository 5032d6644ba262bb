/*
 * Renders TXT messages in both directions. Each bind takes the message at the position, reads its
 * text body and sets tv_content to that content, with emoticon codes turned into images by
 * EaseSmileUtils.getSmiledText.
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

@RCCovert (type = RCIMMessage.Type.TXT,direct = {RCCovert.DirectEnable.RECEIVE, RCCovert.DirectEnable.SEND},body = RCIMTextMessageBody.class,template = RCCovert.Template.NORMAL)
public class RCIMMessageTextCovert extends RCIMMessageCovert<RCIMTextMessageBody,RCIMMessageTextCovert.Holder>{
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_text_content_item,parent,false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> messages, int position, Holder holder) {
        RCIMMessage message = messages.get(position);
        holder.mContent.setText(EaseSmileUtils.getSmiledText(fragment.getContext(),getMessageBody(message).getContent()));
    }

    @Override
    public Holder createHolder(View rootView) {
        // The holder keeps tv_content once per inflated view, so rebinding needs no view lookup.
        TextView textView = rootView.findViewById(R.id.tv_content);
        return new Holder(textView);
    }

    // The class is static because it holds only the view and needs no reference to the covert.
    public static class Holder{
        private TextView mContent;

        private Holder(TextView mContent) {
            this.mContent = mContent;
        }
    }
}
