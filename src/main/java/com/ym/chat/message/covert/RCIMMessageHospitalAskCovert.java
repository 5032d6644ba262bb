/*
 * Shows a centered message listing suggested questions; tapping one sends its text as an ordinary
 * text message in the open conversation. Each Holder owns an inner RecyclerView and adapter,
 * created once per inflated view. onBindView stores the chat fragment in the holder and replaces
 * the adapter's list. The click listener, set in the Holder constructor, reads that stored
 * fragment when a row is tapped, so a tap only sends after a bind has run.
 */
package com.ym.chat.message.covert;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalAskBody;

import java.util.List;

/**
 * 医院 咨询提问
 */
@RCCovert(
        type = RCIMMessage.Type.HOSPITAL_ASK,
        body = RCIMMessageHospitalAskBody.class,
        direct = RCCovert.DirectEnable.CENTER,
        template = RCCovert.Template.CENTER
)
public class RCIMMessageHospitalAskCovert extends RCIMMessageCovert<RCIMMessageHospitalAskBody, RCIMMessageHospitalAskCovert.Holder> {

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the layout's root params against the
        // list while leaving the list to add the view itself.
        return inflater.inflate(R.layout.rc_chat_message_hospital_ask_covert, parent, false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        // Stored on every bind because the click listener made in the constructor has no other way
        // to reach the fragment; until then it is null and taps send nothing.
        holder.fragment = fragment;
        RCIMMessageHospitalAskBody body = getMessageBody(data.get(position));
        // setNewData replaces the whole question list for this message.
        holder.mAdapter.setNewData(body.getAsk());
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        private RCIMChatFragment fragment;
        private Adapter mAdapter = new Adapter();

        public Holder(View view) {
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // Nested scrolling is turned off so the inner list does not scroll apart from the chat
            // list around it.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                String content = mAdapter.getItem(position);
                if (content != null) {
                    if (fragment != null) {
                        // Both the hook id and the real conversation id go into the new text
                        // message, with the tapped question as its content.
                        String bizId = fragment.getHookConversationId();
                        String id = fragment.getRealConversationId();
                        fragment.getSendMessage().sendMessage(RCIMMessage.createSendTextMessage(bizId, id, content));
                    }
                }
            });
        }
    }

    public class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter() {
            super(R.layout.rc_chat_message_hospital_ask_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            // The divider below a row is hidden only when its text equals the last item's: for
            // ["A","B","C"] only "C" hides it, and any earlier row that also reads "C" hides it
            // too.
            if (isLast(item)) {
                helper.setVisible(R.id.v_division, false);
            } else {
                helper.setVisible(R.id.v_division, true);
            }
        }

        private boolean isLast(String item) {
            return TextUtils.equals(getData().get(getItemCount() - 1), item);
        }
    }
}
