package com.ym.chat.conversation;

/**
 * Implemented by the parent of RCIMConversationListFragment to hear the total unread count whenever the list
 * reloads.
 */
public interface MessageUnRedChangeListener {
    void onMessageChange(int unReadCount);
}
