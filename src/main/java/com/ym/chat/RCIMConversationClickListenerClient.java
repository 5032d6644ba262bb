/*
 * Forwarding implementation of the avatar-click callbacks that passes each call to a replaceable
 * base listener set through setBase.
 */
package com.ym.chat;

import com.ym.chat.message.RCIMMessage;

public class RCIMConversationClickListenerClient implements RCIMConversationClickListener {
    private RCIMConversationClickListener base;

    public void setBase(RCIMConversationClickListener base) {
        this.base = base;
    }

    @Override
    public void onConversationListAvatarClick(RCIMConversation conversation) {
        // While no base is set, or after setBase(null), clicks are dropped silently instead of
        // throwing.
        if (base != null) {
            base.onConversationListAvatarClick(conversation);
        }
    }

    @Override
    public void onChatAvatarClick(RCIMMessage message, RCIMConversation conversation) {
        if (base != null) {
            base.onChatAvatarClick(message, conversation);
        }
    }
}
