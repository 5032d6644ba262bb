/*
 * Shows a centered hospital location message with the hospital name and an address line, and opens
 * a map screen at the hospital's coordinates when tapped. The base covert inflates the layout,
 * builds the Holder once per view and calls onBindView for each row; onItemClick reads the same
 * body again to build the map intent.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.base.tools.SpannableHelper;
import com.ym.base.ui.FixInfoMapViewActivity;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalLocationBody;

import java.util.List;

/**
 * 医院 地点
 */
@RCCovert(
        type = RCIMMessage.Type.HOSPITAL_LOCATION,
        body = RCIMMessageHospitalLocationBody.class,
        direct = RCCovert.DirectEnable.CENTER,
        template = RCCovert.Template.CENTER
)
public class RCIMMessageHospitalLocationCovert extends RCIMMessageCovert<RCIMMessageHospitalLocationBody, RCIMMessageHospitalLocationCovert.Holder> {

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the layout's root params while the
        // list adds the view itself.
        return inflater.inflate(R.layout.rc_chat_message_hospital_location, parent, false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        RCIMMessageHospitalLocationBody body = getMessageBody(data, position);
        // The text is built as the "地址：" label followed by the address, and the builder is given
        // the opaque grey ARGB value 0xFF999999 after the address text.
        Spannable spannable = new SpannableHelper.Builder().text("地址：").text(body.getAddress()).color(0xFF999999).build();
        holder.address.setText(spannable);
        holder.name.setText(body.getHospital_name());
    }

    @Override
    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> data, Context context) {
        // Base click handling runs before the map screen is opened.
        super.onItemClick(fragment, position, data, context);
        RCIMMessageHospitalLocationBody body = getMessageBody(data.get(position));
        // The intent carries the address and the latitude and longitude from the body, and it is
        // built with the fragment's own context rather than the context argument.
        fragment.startActivity(
                FixInfoMapViewActivity.createIntent(fragment.getContext(),
                        body.getAddress(),
                        body.getLat(),
                        body.getLng())
        );
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        private TextView address, name;

        public Holder(View view) {
            address = view.findViewById(R.id.tv_content);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
