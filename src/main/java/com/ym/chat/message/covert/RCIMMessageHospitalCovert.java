/*
 * Binds a hospital info card, with a circular hospital image, the name and a "所属地区:" area line,
 * and opens the hospital detail screen on tap. It overrides neither inflaterView nor createHolder,
 * so a subclass supplies the layout and builds the Holder from its own views.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalBody;

import java.util.List;

/**
 * 医院 信息
 */
public abstract class RCIMMessageHospitalCovert extends RCIMMessageCovert<RCIMMessageHospitalBody, RCIMMessageHospitalCovert.Holder> {

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        RCIMMessageHospitalBody body = getMessageBody(data.get(position));
        RCImageLoader.loadNormalCircle(holder.avatar, body.getHospital_image());
        holder.name.setText(body.getHospital_name());
        holder.area.setText(String.format("所属地区:%s", body.getHospital_area()));
    }

    @Override
    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> data, Context context) {
        super.onItemClick(fragment, position, data, context);
        RCIMMessageHospitalBody body = getMessageBody(data.get(position));
        // The detail screen is opened by the body's hospital id.
        RCRouter.startHospitalDetail(context, body.getHospital_id());
    }

    public class Holder {
        private ImageView avatar;
        private TextView name, area;

        /**
         * The Holder takes its views directly instead of looking up ids, so each subclass can pass
         * whichever views fill these three roles in its layout.
         */
        public Holder(ImageView avatar, TextView name, TextView area) {
            this.avatar = avatar;
            this.name = name;
            this.area = area;
        }
    }
}
