/*
 * Callback contract for avatar taps: one for the conversation list, one for a chat row with its
 * message.
 */
package com.ym.chat;

import com.ym.chat.message.RCIMMessage;

public interface RCIMConversationClickListener {
    void onConversationListAvatarClick(RCIMConversation conversation);

    void onChatAvatarClick(RCIMMessage message, RCIMConversation conversation);
}
