/*
 * Keeps conversations in memory, keyed by intercept conversation id, on top of RCIMDb. Incoming
 * messages go to their cached conversation, which is created through RCIMDb when absent, and are
 * then written to the database on RCIMDb.EXECUTOR. Sending, listeners and read marks are forwarded
 * to an HXChatManagerImpl. loadAllConversation refills the cache from the database and asks the
 * server for the users behind the cached keys; the reply updates each conversation's id, stores
 * the change and feeds two user-info managers. Only addMessages and updateConnect are
 * synchronized.
 */
package com.ym.chat;

import android.text.TextUtils;

import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.chat.db.RCIMDb;
import com.ym.chat.hx.HXChatManagerImpl;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RCIMChatManager {
    /**
     * Filled by addMessage, addMessages and loadAllConversation; updateConnect also looks its keys
     * up as user ids.
     */
    private Map<String, RCIMConversation> cache = new HashMap<>();
    private IRCChatManager base;

    /**
     * Always the same wrapper; setClickListener only swaps the listener it delegates to.
     */
    private RCIMConversationClickListenerClient mClickListener = new RCIMConversationClickListenerClient();

    public RCIMChatManager() {
        base = new HXChatManagerImpl();
    }

    private RCIMConversation createConversation(String interceptConversationId, String to_id) {
        // Conversations made here are always of type CHAT; callers treat null as failure and drop
        // the message.
        return RCIMDb.getInstance().createConversation(interceptConversationId, to_id, RCIMConversation.Type.CHAT);
    }

    public void addMessage(RCIMMessage message) {
        RCIMConversation conversation = cache.get(message.getInterceptConversationId());
        if (conversation == null) {
            conversation = createConversation(message.getInterceptConversationId(), message.conversationId());
            // The message is then neither cached nor written to the database.
            if (conversation == null) return;
            cache.put(message.getInterceptConversationId(), conversation);
        }
        conversation.addMessage(message);
        // The in-memory add happens on the caller's thread first, so readers see the message
        // before the database insert finishes.
        RCIMDb.EXECUTOR.execute(() -> {
            LogUtil.e("insert id:", String.valueOf(RCIMDb.getInstance().insertMessageToDb(message)));
        });
    }

    /**
     * Messages whose conversation cannot be created are skipped in memory, while the whole list is
     * handed to insertMessagesToDb.
     */
    public synchronized void addMessages(List<RCIMMessage> messages) {
        for (RCIMMessage message : messages) {
            String id = message.getInterceptConversationId();
            if (!cache.containsKey(id)) {
                RCIMConversation conversation = createConversation(id, message.conversationId());
                if (conversation == null) continue;
                cache.put(id, conversation);
            }
            cache.get(id).addMessage(message);
        }
        RCIMDb.EXECUTOR.execute(() -> {
            RCIMDb.getInstance().insertMessagesToDb(messages);
        });
    }

    public void sendMessage(RCIMMessage message) {
        base.sendMessage(message);
    }

    public void sendLocalMessage(RCIMMessage msg) {
        base.sendLocalMessage(msg);
    }

    public void addMessageListener(RCIMMessageListener listener) {
        base.addMessageListener(listener);
    }

    public void removeMessageListener(RCIMMessageListener listener) {
        base.removeMessageListener(listener);
    }

    public void markAllMsgAsRead(List<RCIMMessage> messageList) {
        base.markAllMessageRead(messageList);
    }

    /**
     * Clears this cache and RCIMClient's conversation cache before loading, so entries not in the
     * database are dropped; the user lookup then runs asynchronously.
     */
    public void loadAllConversation() {
        clear();
        cache.putAll(RCIMDb.getInstance().loadAllConversation());
        asyncToId();
    }

    public void clear() {
        cache.clear();
        RCIMClient.getInstance().getConversationCache().clear();
    }

    public RCIMConversation getConversation(String id) {
        return cache.get(id);
    }

    /**
     * Conversations without a last message are left out; order follows HashMap iteration and is
     * unspecified.
     */
    public List<RCIMConversation> getAllConversation() {
        ArrayList<RCIMConversation> conversations = new ArrayList<>();
        for (String key : cache.keySet()) {
            RCIMConversation conversation = cache.get(key);
            if (conversation != null && conversation.getLastMessage() != null) {
                conversations.add(cache.get(key));
            }
        }
        return conversations;
    }

    /**
     * An empty cache gives 0, and any exception while summing also yields 0.
     */
    public int getAllUnRedCount() {
        try {
            List<RCIMConversation> conversationList = getAllConversation();
            int allUnreadCount = 0;
            for (RCIMConversation conversation : conversationList) {
                allUnreadCount += conversation.getUnreadCount();
            }
            return allUnreadCount;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only drops the cache entry; clearConversation also calls clear on the conversation.
     */
    public void removeConversation(String interceptConversationId) {
        cache.remove(interceptConversationId);
    }

    private void asyncToId() {
        // Works on a snapshot of the keys; for example keys "7" and "9" become "7,9" in whatever
        // order the HashSet yields. An empty cache sends no request, and only a successful reply
        // reaches updateConnect.
        Map<String, RCIMConversation> iter = new HashMap<>(cache);
        Set<String> idSet = new HashSet<>(iter.keySet());

        if (CheckUtils.isEmpty(idSet)) return;
        String ids = TextUtils.join(",", idSet);
        HttpClient.create(ChatApiServer.class)
                .getToId(ids)
                .enqueue(new HttpCallback<List<RCOtherUserInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<List<RCOtherUserInfo>> response, RCResponse rcResponse) {
                        updateConnect(response.getData());
                    }
                });
    }

    public void clearConversation(String interceptConversationId) {
        RCIMConversation conversation = cache.get(interceptConversationId);
        if (conversation != null) {
            cache.remove(interceptConversationId);
            conversation.clear();
        }
    }

    public void setClickListener(RCIMConversationClickListener listener) {
        mClickListener.setBase(listener);
    }

    public RCIMConversationClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Each returned user is looked up by user_id among the cache keys, so users with no cached
     * conversation change nothing there. The new conversation id is im_id, with user_id as the
     * default passed to CheckUtils.emptyDef.
     */
    private synchronized void updateConnect(List<RCOtherUserInfo> list) {
        Map<String, RCIMConversation> map = cache;
        List updateList = new ArrayList<>();
        List<RCIMUserInfo> users = new ArrayList<>();
        for (RCOtherUserInfo info : list) {
            String user_id = info.getUser_id();
            String realConnectId = CheckUtils.emptyDef(info.getIm_id(), user_id);
            RCIMConversation connect = map.get(user_id);
            if (connect != null) {
                // The cached conversation changes at once; the database copy follows on the
                // executor.
                connect.setConversationId(realConnectId);
                updateList.add(connect);

                RCIMUserInfo user = new RCIMUserInfo();
                user.setId(user_id);
                user.setName(info.getUser_name());
                user.setAvatar(info.getUser_photo());
                users.add(user);
            }
        }

        RCIMDb.EXECUTOR.execute(() -> {
            RCIMDb.getInstance().updateRealConversations(updateList);
        });
        RCIMUserInfoManager.getInstance().updateUserInfo(users);

        // The V2 manager gets the whole server list, including users without a cached
        // conversation, while the first manager gets only the matched users with id, name and
        // avatar.
        RCIMUserInfoManagerV2.Companion.get().updateUserInfo(list);
    }

    /**
     * The request is fire-and-forget: the success callback is empty and the caller learns nothing
     * of the outcome.
     */
    public void receiveCoupon(String couponId) {
        HttpClient.create(ChatApiServer.class)
                .receiveCoupon(couponId)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> response, RCResponse rcResponse) {

                    }
                });
    }
}
