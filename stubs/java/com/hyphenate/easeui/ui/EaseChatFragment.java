// Stand-in for the old EaseUI 3.x kit of the Hyphenate IM SDK (not served): only the members this app calls.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Chat screen of one conversation: the message list above the input menu. Arguments: "userId" (the peer) and
 * "chatType" (1 single chat, 2 group chat).
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    protected ListView messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(context);
        messageList.setDivider(null);
        column.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        column.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        voiceRecorderView = new EaseVoiceRecorderView(context);
        root.addView(voiceRecorderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            toChatUsername = arguments.getString("userId");
            chatType = arguments.getInt("chatType", CHATTYPE_SINGLE);
        }
        initView();
        setUpView();
    }

    protected void initView() {
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendTextMessage(emojicon.getEmojiText());
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, EaseChatFragment.this::sendVoiceMessage);
            }
        });
    }

    protected void setUpView() {
        EMConversation.EMConversationType type = chatType == CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        messageList.setAdapter(adapter);
        // A tap anywhere on a received row calls onAvatarClick with the sender, and taps on sent
        // rows do nothing; the EaseUI kit instead draws a separate avatar view in each message row
        // and reacts to taps on that.
        messageList.setOnItemClickListener((parent, view, position, id) -> {
            EMMessage message = adapter.getItem(position);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                onAvatarClick(message.getFrom());
            }
        });
        refresh();
    }

    /**
     * Called when a received message's row is tapped.
     */
    protected void onAvatarClick(String username) {
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onStop();
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(EaseChatFragment.this::refresh);
            }

            @Override
            public void onError(int code, String error) {
                handler.post(EaseChatFragment.this::refresh);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Reloads the conversation, marks it read and scrolls to the newest message.
     */
    protected void refresh() {
        if (conversation == null || messageList == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        messageList.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only messages of this conversation trigger a refresh, and the rest are ignored; the
        // EaseUI kit's chat screen also passes messages of other conversations to its notifier as
        // new-message alerts, which this stub does not do.
        for (EMMessage message : messages) {
            if (message.conversationId() != null && message.conversationId().equals(toChatUsername)) {
                handler.post(this::refresh);
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            EMMessage message = getItem(position);
            boolean send = message.direct() == EMMessage.Direct.SEND;
            row.setGravity(send ? Gravity.END : Gravity.START);
            CharSequence content;
            switch (message.getType()) {
                case IMAGE:
                    content = "[图片]";
                    break;
                case VOICE:
                    content = "[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "″";
                    break;
                default:
                    content = EaseSmileUtils.getSmiledText(parent.getContext(),
                            ((EMTextMessageBody) message.getBody()).getMessage());
            }
            String time = DateUtils.getTimestampString(new Date(message.getMsgTime()));
            String state = message.status() == EMMessage.Status.FAIL ? "（发送失败）" : "";
            row.setText(time + "\n" + state + content);
            return row;
        }
    }
}
