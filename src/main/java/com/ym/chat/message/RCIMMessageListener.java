/*
 * Callback contract for chat events (delivery, read receipts, received messages and received
 * command messages), each delivered as a batch list.
 */
package com.ym.chat.message;

import java.util.List;

public interface RCIMMessageListener {
    /**
     * 消息送达
     */
    void onMessageDelivered(List<RCIMMessage> message);
    /**
     * 消息已读
     */
    void onMessageRead(List<RCIMMessage> messages);

    void onMessageReceived(List<RCIMMessage> messages);
    void onCmdMessageReceived(List<RCIMMessage> messages);
}
