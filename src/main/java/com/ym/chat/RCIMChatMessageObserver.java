/*
 * Keeps a chat screen's message list in step with incoming messages for one conversation while a
 * lifecycle owner is alive. Once registered with that lifecycle, ON_CREATE adds the listener to
 * the shared chat manager and ON_DESTROY removes it. In between, each received batch is filtered
 * by conversation id, handed to the adapter and marked read.
 */
package com.ym.chat;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageListener;
import com.ym.chat.message.covert.RCIMMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class RCIMChatMessageObserver implements LifecycleObserver {
    private static final int STATE_RESUME = 1;
    private static final int STATE_STOP = 2;
    private int currentState = STATE_RESUME;

    private RCIMMessageAdapter mAdapter;
    private String toUserId;
    public RCIMChatMessageObserver(RCIMMessageAdapter adapter, String toUserId) {
        this.mAdapter = adapter;
        this.toUserId = toUserId;
    }

    private RCIMMessageListener listener = new RCIMMessageListener() {
        @Override
        public void onMessageReceived(List<RCIMMessage> list) {
            List<RCIMMessage> filter = new ArrayList<>();
            for (RCIMMessage message : list) {
                String conversationId = message.getInterceptConversationId();
                // TextUtils.equals treats two nulls as equal, so a message with no intercept
                // conversation id still matches when toUserId is also null.
                if (TextUtils.equals(conversationId, toUserId)) {
                    filter.add(message);
                }
            }
            // The filtered list can be empty: a batch of three messages that all belong to other
            // conversations still calls addMessages and markAllMsgAsRead, with no elements.
            mAdapter.addMessages(filter);
            RCIMClient.getInstance().chatManager().markAllMsgAsRead(filter);
        }

        @Override
        public void onMessageDelivered(List<RCIMMessage> list) {
        }

        @Override
        public void onMessageRead(List<RCIMMessage> list) {
        }

        @Override
        public void onCmdMessageReceived(List<RCIMMessage> list) {
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        RCIMClient.getInstance().chatManager().addMessageListener(listener);
        currentState = STATE_RESUME;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        currentState = STATE_STOP;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removing the same listener instance that onCreate added stops the chat manager from
        // keeping this observer and its adapter after the screen ends.
        RCIMClient.getInstance().chatManager().removeMessageListener(listener);
    }
}
