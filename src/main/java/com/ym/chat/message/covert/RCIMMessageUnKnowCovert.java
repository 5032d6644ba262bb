/*
 * Provides the fallback row for messages of unknown type and is registered for the RECEIVE
 * direction only. It shows no message data, since onBindView is empty. Each Holder is built once
 * per inflated row and puts a clickable "请点击更新" (please tap to update) prompt on to_store, which
 * opens the app store through RCRouter.
 */
package com.ym.chat.message.covert;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageUnKnowBody;

import java.util.List;

@RCCovert(type = RCIMMessage.Type.UN_KNOW,direct = RCCovert.DirectEnable.RECEIVE,body = RCIMMessageUnKnowBody.class,template = RCCovert.Template.NORMAL)
public class RCIMMessageUnKnowCovert extends RCIMMessageCovert<RCIMMessageUnKnowBody,RCIMMessageUnKnowCovert.Holder>{
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_unknow_item,parent,false);
    }

    @Override
    public Holder createHolder(View rootView) {
        return new Holder(rootView);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> messages, int position, Holder holder) {

    }


    public static class Holder {

        private Holder(View root){
            final TextView clickView =root.findViewById(R.id.to_store);
            final SpannableStringBuilder builder =new SpannableStringBuilder();
            final String str ="请点击更新";
            builder.append(str);
            // The span covers the whole prompt from index 0 to its length, and EXCLUSIVE_EXCLUSIVE
            // keeps text added at either edge outside the span.
            builder.setSpan(new OwnerClockSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickView.setText(builder);
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
            clickView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        private static class OwnerClockSpan extends ClickableSpan{
            @Override
            public void onClick(View widget) {
                RCRouter.toAppStore(widget.getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Styles the link with a fixed colour, no shadow and an underline. Because the
                // super call is not made, this replaces the default link colouring of
                // ClickableSpan.
                ds.setColor(0xFF564DFF);
                ds.clearShadowLayer();
                ds.setUnderlineText(true);
            }
        }


    }
}
