// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat message: sender, receiver, a body and a map of extra attributes.
 */
public class EMMessage {

    public enum Type {TXT, IMAGE, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, GroupChat}

    /**
     * Last time handed out, so that two messages never share a timestamp.
     */
    private static long sLastTime;

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private Type type;
    private Direct direct;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean unread;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack statusCallback;

    private EMMessage() {
    }

    private static EMMessage createSend(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.msgTime = nextTime();
        message.type = type;
        message.direct = Direct.SEND;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = body;
        return message;
    }

    static synchronized long nextTime() {
        sLastTime = Math.max(System.currentTimeMillis(), sLastTime + 1);
        return sLastTime;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSend(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSend(Type.IMAGE, new EMImageMessageBody(imagePath, sendOriginalImage), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSend(Type.VOICE, new EMVoiceMessageBody(filePath, timeLength), to);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * The other side of a single chat: the receiver of a sent message, the sender of a received one.
     */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    // ------------------------------ attributes ------------------------------

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    /**
     * JSON values are kept as their text; ext() hands them out that way.
     */
    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value.toString());
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value.toString());
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    /**
     * @throws HyphenateException when the attribute is missing or is not a JSON object
     */
    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                throw new HyphenateException(ERROR_ATTRIBUTE, key + " is not a JSON object");
            }
        }
        throw new HyphenateException(ERROR_ATTRIBUTE, "attribute " + key + " not found");
    }

    /**
     * The attribute map itself (String, Integer, Long, Boolean values; JSON attributes as text), so callers see
     * later changes.
     */
    public Map<String, Object> ext() {
        return attributes;
    }

    private static final int ERROR_ATTRIBUTE = 500;

    // ------------------------------ storage ------------------------------

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", msgId);
        json.put("from", from);
        json.put("to", to);
        json.put("time", msgTime);
        json.put("type", type.name());
        json.put("direct", direct.name());
        json.put("chat_type", chatType.name());
        json.put("status", status.name());
        json.put("unread", unread);
        JSONObject bodyJson = new JSONObject();
        body.write(bodyJson);
        json.put("body", bodyJson);
        JSONObject ext = new JSONObject();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            ext.put(entry.getKey(), entry.getValue());
        }
        json.put("ext", ext);
        return json;
    }

    static EMMessage fromJson(JSONObject json) {
        EMMessage message = new EMMessage();
        message.msgId = json.optString("id");
        message.from = json.optString("from", null);
        message.to = json.optString("to", null);
        message.msgTime = json.optLong("time");
        message.type = Type.valueOf(json.optString("type", Type.TXT.name()));
        message.direct = Direct.valueOf(json.optString("direct", Direct.RECEIVE.name()));
        message.chatType = ChatType.valueOf(json.optString("chat_type", ChatType.Chat.name()));
        message.status = Status.valueOf(json.optString("status", Status.SUCCESS.name()));
        message.unread = json.optBoolean("unread");
        JSONObject bodyJson = json.optJSONObject("body");
        message.body = EMMessageBody.read(message.type, bodyJson == null ? new JSONObject() : bodyJson);
        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            Iterator<String> keys = ext.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                message.attributes.put(key, ext.opt(key));
            }
        }
        return message;
    }

    /**
     * The copy the receiver gets: same id, time, body and attributes, seen from the receiving side.
     */
    EMMessage toReceived() throws JSONException {
        // The receiver's copy is made on the sending device by a JSON round trip; in the Hyphenate
        // SDK the receiving client gets its copy from the server. The file body's remote path
        // becomes its local path, so the receiver reads the copy made during sending.
        EMMessage received = fromJson(toJson());
        received.direct = Direct.RECEIVE;
        received.status = Status.SUCCESS;
        received.unread = true;
        received.statusCallback = null;
        if (received.body instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) received.body;
            file.setLocalUrl(file.getRemoteUrl());
        }
        return received;
    }
}
