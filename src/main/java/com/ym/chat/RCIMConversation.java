package com.ym.chat;

import com.ym.chat.db.RCIMDb;
import com.ym.chat.message.RCIMMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class RCIMConversation {
    private Type type;
    private long mDbId;
    private String conversationId;

    private String hookConversationId;
    private JSONObject extra;

    public String conversationId() {
        return this.conversationId;
    }

    public String hookConversationId() {
        return this.hookConversationId;
    }

    public int getUnreadCount() {
        return getCache().getUnreadMsgCount();
    }

    public void markAllMessagesAsRead() {
        getCache().markAllMessagesAsRead();
    }

    public void markMessageAsReadMemory(RCIMMessage message) {
        getCache().markMessageAdRead(message);
    }

    public void addMessage(RCIMMessage message) {
        getCache().addMessage(message);
    }

    public void clear() {
        getCache().clear();
    }

    public Type getType() {
        return this.type;
    }

    private RCIMConversation.Cache getCache() {
        String key = hookConversationId;
        HashMap<String, RCIMConversation.Cache> map = RCIMClient.getInstance().getConversationCache();
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            RCIMConversation.Cache cache = new RCIMConversation.Cache(key);
            map.put(key, cache);
            return cache;
        }

    }

    public long getDbId() {
        return mDbId;
    }

    public void setDbId(long dbId) {
        this.mDbId = dbId;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getHookConversationId() {
        return hookConversationId;
    }

    public void setHookConversationId(String hookConversationId) {
        this.hookConversationId = hookConversationId;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public List<RCIMMessage> getAllMessage() {
        return getCache().getAllMessage();
    }

    public RCIMMessage getLastMessage() {
        return getCache().getLastMessage();
    }

    public class Cache {
        private String conversationId;
        private Map<String, RCIMMessage> messages = new HashMap<>();
        private TreeMap<Long ,RCIMMessage> sortMessage =
                new TreeMap<>(new RCIMConversation.Cache.SortComparator());
        private Map<String, Long> inner = new HashMap<>();
        private Map<String , RCIMMessage> unread = new HashMap<>();

        public Cache(String conversationId) {
            this.conversationId = conversationId;
        }

        public synchronized void addMessage(RCIMMessage message) {
            inner.put(message.getMessageId(), message.getTime());
            sortMessage.put(message.getTime(), message);
            messages.put(message.getMessageId(), message);
            if (message.getDirect() == RCIMMessage.Direct.RECEIVE && !message.isRead()) {
                unread.put(message.getMessageId(), message);
            }
        }

        public synchronized void addMessages(List<RCIMMessage> messages) {
            for (RCIMMessage message : messages) {
                addMessage(message);
            }
        }

        public synchronized void removeMessage(RCIMMessage message) {
            removeMessage(message.getMessageId());
        }

        private synchronized int getUnreadMsgCount() {
            return unread.size();
        }

        private synchronized void markAllMessagesAsRead() {
            Set<String> keys = unread.keySet();
            for (String messageId : keys) {
                RCIMMessage msg = unread.get(messageId);
                msg.setRead(true);
            }
            Set<String> temp = new HashSet<>(keys);
            unread.clear();
            RCIMDb.EXECUTOR.execute(() -> {
                RCIMDb.getInstance().markAllMessagesAsRead(temp, conversationId);
            });
        }

        private synchronized void markMessageAdRead(RCIMMessage message) {
            unread.remove(message.getMessageId());
        }
        public synchronized void removeMessage(String messageId) {
            Long sort = inner.get(messageId);
            inner.remove(messageId);
            messages.remove(messageId);
            if (sort != null) {
                sortMessage.remove(sort);
            }
            unread.remove(messageId);
        }

        public synchronized void clear() {
            sortMessage.clear();
            messages.clear();
            inner.clear();
            unread.clear();
            RCIMClient.getInstance().getConversationCache().remove(conversationId);
            RCIMClient.getInstance().chatManager().removeConversation(conversationId);
            RCIMDb.EXECUTOR.execute(() -> {
                RCIMDb.getInstance().clearConversation(conversationId);
            });
        }

        public synchronized RCIMMessage getMessage(String messageId) {
            return messages.get(messageId);
        }

        public synchronized List<RCIMMessage> getAllMessage() {
            return new ArrayList<>(sortMessage.values());
        }

        private synchronized RCIMMessage getLastMessage() {
            if (sortMessage.size() == 0) {
                return null;
            }
            Map.Entry<Long, RCIMMessage> messageEntry = sortMessage.lastEntry();
            Objects.requireNonNull(messageEntry);
            return messageEntry.getValue();
        }

        class SortComparator implements Comparator<Long> {
            @Override
            public int compare(Long time1, Long time2) {
                long time = time1 - time2;
                if (time > 0) {
                    return 1;
                } else if (time == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
    }

    public enum Type {
        UN_KNOW(0),
        /**
         * 单聊
         */
        CHAT(1),
        /**
         * 群聊
         */
        GROUP(2);
        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
