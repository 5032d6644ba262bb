/*
 * Single process-wide access point that hands out a chat manager, two user-info managers and a
 * conversation cache, each created on first request and reused afterwards.
 */
package com.ym.chat;

import java.util.HashMap;

public class RCIMClient {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RCIMClient mInstance = new RCIMClient();

    private RCIMChatManager chatManager;

    private RCIMUserInfoManager userInfoManager;
    private RCIMUserInfoManagerV2 userInfoManagerV2;

    /**
     * getConversationCache returns this map itself, so callers read and write the same shared
     * entries.
     */
    private HashMap<String, RCIMConversation.Cache> mConversationCache = new HashMap<>();

    public static RCIMClient getInstance() {
        return mInstance;
    }

    public RCIMChatManager chatManager() {
        if (chatManager == null) {
            chatManager = new RCIMChatManager();
        }
        return chatManager;
    }

    public RCIMUserInfoManager userInfoManager() {
        if (userInfoManager == null) {
            userInfoManager = RCIMUserInfoManager.getInstance();
        }
        return userInfoManager;
    }

    public RCIMUserInfoManagerV2 userInfoManagerV2() {
        if (userInfoManagerV2 == null) {
            userInfoManagerV2 = RCIMUserInfoManagerV2.Companion.get();
        }
        return userInfoManagerV2;
    }

    public HashMap<String, RCIMConversation.Cache> getConversationCache() {
        return mConversationCache;
    }
}
