/*
 * Orders RCIMConversation objects for the conversation list by handing both casts straight to
 * RCIMConversationListFragment.compareByLastMessage; INSTANCE is the only instance because the
 * constructor is private.
 */
package com.ym.chat.conversation;

import com.ym.chat.RCIMConversation;

import java.util.Comparator;

public final class RCIMConversationListComparator implements Comparator {
    public static final RCIMConversationListComparator INSTANCE = new RCIMConversationListComparator();

    private RCIMConversationListComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return RCIMConversationListFragment.compareByLastMessage((RCIMConversation) o1, (RCIMConversation) o2);
    }
}
