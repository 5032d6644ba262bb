/*
 * Shows a doctor card for a sent or received message: avatar, name, title, a "医院：" hospital line
 * and, only when it is above zero, the number of years in practice. The base covert inflates the
 * layout, builds the Holder once per view and calls onBindView for each row, so the view lookups
 * happen once and binding only sets content and visibility.
 */
package com.ym.chat.message.covert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageDoctorBody;

import java.util.List;
import java.util.Locale;

/**
 * 医生消息
 */
@RCCovert(
        type = RCIMMessage.Type.DOCTOR,
        body = RCIMMessageDoctorBody.class,
        direct = {
                RCCovert.DirectEnable.RECEIVE,
                RCCovert.DirectEnable.SEND
        },
        template = RCCovert.Template.NORMAL
)
public class RCIMMessageDoctorCovert extends RCIMMessageCovert<RCIMMessageDoctorBody, RCIMMessageDoctorCovert.Holder> {
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_doctor_covert, null);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        RCIMMessageDoctorBody body = getMessageBody(data.get(position));
        RCImageLoader.loadNormal(holder.avatar, body.getAvatar());
        holder.name.setText(body.getName());
        holder.title.setText(body.getTitle());
        holder.area.setText(String.format("医院：%s", body.getHospital_name()));
        // Years in practice; any value of zero or less hides the whole work-time group.
        int time = body.getWork_time();
        if (time > 0) {
            holder.workTimeGroup.setVisibility(View.VISIBLE);
            // With a value of 8 the text reads "从业8年"; Locale.getDefault() formats the number in
            // the device locale.
            holder.workTime.setText(String.format(Locale.getDefault(), "从业%d年", time));
        } else {
            // This branch must reset visibility because holders are reused: without it a row first
            // bound to a doctor with years in practice would keep showing that group for a doctor
            // without.
            holder.workTimeGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        private ImageView avatar;
        private TextView name, title, workTime, area;
        /**
         * A ConstraintLayout Group sets visibility on every view it references in the layout, so
         * those views show or hide together.
         */
        private Group workTimeGroup;

        public Holder(View view) {
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.tv_name);
            title = view.findViewById(R.id.tv_title);
            workTime = view.findViewById(R.id.tv_work_time);
            area = view.findViewById(R.id.tv_area);
            workTimeGroup = view.findViewById(R.id.group_work_time);
        }
    }
}
