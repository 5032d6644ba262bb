// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends messages, keeps the current user's conversations and hands incoming messages to the listeners.
 */
public class EMChatManager {
    private static final int ERROR_FILE_NOT_FOUND = 401;
    private static final int ERROR_SEND_FAILED = 300;
    private static final String KEY_INBOX = "inbox_";
    private static final String KEY_HISTORY = "history_";

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private String user;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Messages that waited for the current user are delivered once a listener is registered.
     */
    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // In the Hyphenate SDK, incoming messages are pushed from its server. Here, registering a
        // listener also drains any messages queued for the current user in this device's store.
        client.worker.execute(this::deliverInbox);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends asynchronously; the message's status callback reports the result.
     */
    public void sendMessage(final EMMessage message) {
        client.worker.execute(() -> send(message));
    }

    private void send(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (!client.isConnected() || message.getTo() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) callback.onError(EMClient.ERROR_USER_NOT_LOGIN, "user not login");
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (callback != null) callback.onProgress(0, null);
        try {
            if (message.getBody() instanceof EMFileMessageBody) {
                upload((EMFileMessageBody) message.getBody(), message.getMsgId());
            }
            EMMessage received = message.toReceived();
            // The message goes to no server. The receiver's copy is appended to that user's inbox
            // in this app's SharedPreferences, so it reaches only a user who logs in through this
            // same app on this device.
            synchronized (this) {
                SharedPreferences store = client.store();
                JSONArray inbox = new JSONArray(store.getString(KEY_INBOX + message.getTo(), "[]"));
                inbox.put(received.toJson());
                store.edit().putString(KEY_INBOX + message.getTo(), inbox.toString()).apply();
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            record(message);
            if (callback != null) callback.onSuccess();
        } catch (IOException e) {
            message.setStatus(EMMessage.Status.FAIL);
            record(message);
            if (callback != null) callback.onError(ERROR_FILE_NOT_FOUND, e.getMessage());
        } catch (JSONException e) {
            message.setStatus(EMMessage.Status.FAIL);
            record(message);
            if (callback != null) callback.onError(ERROR_SEND_FAILED, e.getMessage());
        }
        if (message.getTo().equals(client.getCurrentUser())) {
            deliverInbox();
        }
    }

    /**
     * Copies the attached file into the store; the copy's path is the remote url.
     */
    private void upload(EMFileMessageBody body, String msgId) throws IOException {
        // The SDK uploads an attachment to its server and gets a web url back. Here the file is
        // copied into the app's files directory under hyphenate, and the copy's absolute path
        // becomes the remote url.
        File source = new File(String.valueOf(body.getLocalUrl()));
        File dir = new File(client.getContext().getFilesDir(), "hyphenate");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, msgId + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        body.setRemoteUrl(target.getAbsolutePath());
    }

    /**
     * The conversation with this peer; with createIfNotExists false a peer without messages gives null.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    // ------------------------------ store ------------------------------

    void deliverInbox() {
        List<EMMessage> received = new ArrayList<>();
        synchronized (this) {
            if (user == null || listeners.isEmpty()) {
                return;
            }
            SharedPreferences store = client.store();
            String inbox = store.getString(KEY_INBOX + user, null);
            if (inbox == null) {
                return;
            }
            store.edit().remove(KEY_INBOX + user).apply();
            try {
                JSONArray array = new JSONArray(inbox);
                for (int i = 0; i < array.length(); i++) {
                    EMMessage message = EMMessage.fromJson(array.getJSONObject(i));
                    add(message);
                    received.add(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveHistory();
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(new ArrayList<>(received));
            }
        }
    }

    private synchronized void record(EMMessage message) {
        if (user != null) {
            add(message);
            saveHistory();
        }
    }

    private void add(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        getConversation(message.conversationId(), type, true).add(message);
    }

    synchronized void load(String user) {
        conversations.clear();
        this.user = user;
        try {
            JSONArray array = new JSONArray(client.store().getString(KEY_HISTORY + user, "[]"));
            for (int i = 0; i < array.length(); i++) {
                add(EMMessage.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    synchronized void unload() {
        conversations.clear();
        user = null;
    }

    synchronized void saveHistory() {
        if (user == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (EMConversation conversation : conversations.values()) {
                for (EMMessage message : conversation.getAllMessages()) {
                    array.put(message.toJson());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        client.store().edit().putString(KEY_HISTORY + user, array.toString()).apply();
    }
}
