/*
 * Configures received voice messages through the overrides that RCIMMessageBaseVoiceCovert
 * declares. It is registered only for the RECEIVE direction of VOICE, and it names the receive
 * layout, the tv_time and iv_voice views, the left-facing animation and the receive icon.
 */
package com.ym.chat.message.covert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.chat.R;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMVoiceMessageBody;

@RCCovert(type = RCIMMessage.Type.VOICE,direct = RCCovert.DirectEnable.RECEIVE,template = RCCovert.Template.NORMAL,body = RCIMVoiceMessageBody.class)
public class RCIMMessageReceiveVoiceCovert extends RCIMMessageBaseVoiceCovert {
    @Override
    protected int getLayoutId() {
        return R.layout.rc_chat_message_voice_receive_item;
    }

    @Override
    protected TextView getContentView(View root) {
        return root.findViewById(R.id.tv_time);
    }

    @Override
    protected ImageView getImageView(View root) {
        return root.findViewById(R.id.iv_voice);
    }

    @Override
    protected int getAnimResId() {
        // This is the left-facing animation drawable, and the send variant uses the right-facing
        // one.
        return R.drawable.rc_chat_anim_voice_left;
    }

    @Override
    protected int getSilenceResId() {
        return R.drawable.ic_chat_voice_receive;
    }
}
