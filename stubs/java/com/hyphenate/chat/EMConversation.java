// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the current user exchanged with one peer, oldest first.
 */
public class EMConversation {

    public enum EMConversationType {Chat, GroupChat}

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.direct() == EMMessage.Direct.RECEIVE && message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        synchronized (this) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
        EMClient.getInstance().chatManager().saveHistory();
    }

    /**
     * Adds the message in time order; a message with the same id replaces the stored one.
     */
    synchronized void add(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return;
            }
        }
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        messages.add(index, message);
    }
}
