/*
 * Contract for the chat backend that RCIMChatManager forwards to: sending messages, sending local
 * messages, adding and removing message listeners, and marking a list of messages read.
 */
package com.ym.chat;

import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageListener;

import java.util.List;

public interface IRCChatManager {
    void sendMessage(RCIMMessage rcimMessage);

    void sendLocalMessage(RCIMMessage rcimMessage);

    void addMessageListener(RCIMMessageListener listener);

    void removeMessageListener(RCIMMessageListener listener);

    void markAllMessageRead(List<RCIMMessage> messageList);
}
