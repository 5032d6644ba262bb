/*
 * Supplies the hospital-card message view for the HOSPITAL type in both directions, as registered
 * through @RCCovert. It inflates its item layout and wraps the avatar, tv_name and tv_area views
 * in the three-view Holder declared by RCIMMessageHospitalCovert.
 */
package com.ym.chat.message.covert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ym.chat.R;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalBody;

/**
 * 接受到的 -- 医院卡片
 *
 */
@RCCovert( type = RCIMMessage.Type.HOSPITAL, direct = {RCCovert.DirectEnable.RECEIVE, RCCovert.DirectEnable.SEND},body = RCIMMessageHospitalBody.class ,template = RCCovert.Template.NORMAL)
public class RCIMMessageHospitalReceivedCovert extends RCIMMessageHospitalCovert {
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        // With a null root, the layout_ attributes on the layout's root element are not applied at
        // inflation time.
        return inflater.inflate(R.layout.rc_chat_message_hospital_send_item, null);
    }

    @Override
    public Holder createHolder(View rootView) {
        return new Holder (rootView.findViewById(R.id.avatar),rootView.findViewById(R.id.tv_name),rootView.findViewById(R.id.tv_area));
    }
}
