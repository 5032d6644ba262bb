/*
 * Shows a diary chat message, sent or received, as a card with a rounded thumbnail, the diary text
 * and a project line, and opens the diary detail screen when the card is tapped. The base covert
 * inflates the layout through inflaterView and wraps it with createHolder, then calls onBindView
 * for each row; the Holder keeps the three views, so binding only sets their content.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageDiaryBody;

import java.util.List;

/**
 * 日记消息
 */
@RCCovert(
        type = RCIMMessage.Type.DIARY,
        body = RCIMMessageDiaryBody.class,
        direct = {
                RCCovert.DirectEnable.RECEIVE,
                RCCovert.DirectEnable.SEND
        },
        template = RCCovert.Template.NORMAL
)
public class RCIMMessageDiaryCovert extends RCIMMessageCovert<RCIMMessageDiaryBody, RCIMMessageDiaryCovert.Holder> {
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        // No parent is passed as the inflate root, so the layout's root is created without layout
        // params taken from the list.
        return inflater.inflate(R.layout.rc_chat_message_diary_covert, null);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        // The body is read again on every bind, so a reused holder always shows the message now at
        // this position.
        RCIMMessageDiaryBody body = getMessageBody(data.get(position));
        RCImageLoader.loadNormalRound(holder.avatar, body.getDiary_image_thumb());
        holder.content.setText(body.getDiary_content());
        // With a project named "Nose" the line reads "项目:Nose"; a null name prints as "项目:null".
        holder.project.setText(String.format("项目:%s", body.getProduct_project_name()));
    }

    @Override
    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> data, Context context) {
        super.onItemClick(fragment, position, data, context);
        // Base click handling runs first, then the diary detail opens by the diary's group id,
        // with an empty string as the second argument.
        RCRouter.startDiaryDetail(context, getMessageBody(data.get(position)).getDiary_group_id(), "");
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        private ImageView avatar;
        private TextView content, project;

        /**
         * The views are looked up once per inflated layout, so onBindView does no id lookups.
         */
        public Holder(View view) {
            avatar = view.findViewById(R.id.avatar);
            content = view.findViewById(R.id.tv_content);
            project = view.findViewById(R.id.tv_project);
        }
    }
}
