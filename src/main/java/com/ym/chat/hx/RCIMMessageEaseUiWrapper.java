/*
 * Adapts a Hyphenate EMMessage to the app's RCIMMessage model by holding the SDK message and
 * delegating id, time, extras and type to it. Body, direction, state and an explicitly set type
 * are kept in the inherited fields. The type is recomputed from the SDK message on each call, and
 * a stored type overrides it only for text messages. An intercept (hook) conversation id set here
 * is also written into the SDK message's hook attribute, and on received messages that attribute
 * decides which conversation the message belongs to.
 */
package com.ym.chat.hx;

import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.user.RCUserClient;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageWrapper;
import com.ym.chat.message.body.RCIMMessageBody;
import com.ym.chat.tools.ExtraTypeControl;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RCIMMessageEaseUiWrapper extends RCIMMessage implements RCIMMessageWrapper {

    /**
     * The wrapped SDK message; the extras accessors and getTime read and write it directly, so
     * changes show on the SDK object itself.
     */
    private EMMessage message;

    public RCIMMessageEaseUiWrapper(EMMessage message) {
        this.message = message;

        // The state comes from the SDK status at construction and is not refreshed later; only
        // setState changes it.
        this.setMessageId(message.getMsgId());
        this.setState(parseState(message.status()));
    }

    @Override
    public void setType(Type type) {
        // Only consulted for text messages; for image or voice messages getType ignores this
        // value.
        this.type = type;
    }


    @Override
    public Type getType() {
        return parseType(message);
    }

    @Override
    public void setMessageId(String id) {
        this.messageId = id;
    }

    @Override
    public String getMessageId() {
        // The SDK message's id wins whenever a message is wrapped; the stored id is returned only
        // when the wrapped message is null.
        if (message != null) {
            return message.getMsgId();
        }
        return messageId;
    }

    @Override
    public void setBody(RCIMMessageBody body) {
        this.body = body;
    }

    @Override
    public void setDirect(Direct direct) {
        this.direct = direct;
    }

    @Override
    public void setState(State state) {
        this.state = state;
    }

    @Override
    public void setInterceptConversationId(String conversationId) {
        super.setInterceptConversationId(conversationId);
        // Besides the inherited field, the id is written as hook_user_id inside a JSON object
        // under the hook attribute, so it travels in the message ext and the receiving side reads
        // it back in getInterceptConversationId.
        try{
            JSONObject hook = new JSONObject();
            hook.put("hook_user_id", conversationId);
            message.setAttribute("hook", hook);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getInterceptConversationId() {
        if (message == null) {
            return getRealHookId();
        }
        // Sent messages use the locally set intercept id or, when none is set, the recipient.
        if (getDirect() == RCIMMessage.Direct.SEND) {
            String interceptConversationId = super.getInterceptConversationId();
            return TextUtils.isEmpty(interceptConversationId) ? message.getTo() : interceptConversationId;
        } else {
            // For received messages, a hook naming the current user maps to the plain conversation
            // id, and any other non-empty hook id becomes the conversation. For example,
            // hook_user_id u1 gives conversationId() when the logged-in user is u1, and u1 when it
            // is u2. A missing, empty or unreadable hook falls through to getRealHookId.
            try {
                JSONObject object = message.getJSONObjectAttribute("hook");
                if (object != null) {
                    String hookId = object.optString("hook_user_id", "");
                    //如果会话id和当前登录id相同可以正常显示此会话
                    String current = RCUserClient.getUserId();
                    if (TextUtils.equals(hookId, current)) {
                        return super.conversationId();
                    }
                    if (!TextUtils.isEmpty(hookId)) {
                        return hookId;
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        return getRealHookId();
    }

    /**
     * Fallback chain: the inherited intercept id if non-empty, otherwise the inherited
     * conversation id.
     */
    private String getRealHookId(){
        String interceptConversationId = super.getInterceptConversationId();
        return TextUtils.isEmpty(interceptConversationId) ? super.conversationId() : interceptConversationId;
    }

    @Override
    public long getTime() {
        return message.getMsgTime();
    }

    @Override
    public void putExtra(String key, String value) {
        message.setAttribute(key, value);
    }

    @Override
    public void putExtra(String key, Object value) {
        // Dispatches on the runtime type to the matching SDK attribute setter; any other type,
        // such as a Double or a map, is stored as the string JsonUtil produces for it.
        if (value instanceof String) {
            message.setAttribute(key, (String) value);
        } else if (value instanceof JSONObject) {
            message.setAttribute(key, (JSONObject) value);
        } else if (value instanceof JSONArray) {
            message.setAttribute(key, (JSONArray) value);
        } else if (value instanceof Integer) {
            message.setAttribute(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            message.setAttribute(key, ((Long) value).longValue());
        } else if (value instanceof Boolean) {
            message.setAttribute(key, ((Boolean) value).booleanValue());
        } else {
            message.setAttribute(key, JsonUtil.toJsonString(value));
        }
    }

    @Override
    public String getStringExtra(String key, String defValue) {
        return message.getStringAttribute(key, defValue);
    }

    @Override
    public int getIntExtra(String key, int defValue) {
        return message.getIntAttribute(key, defValue);
    }

    @Override
    public boolean getBooleanExtra(String key, boolean defValue) {
        return message.getBooleanAttribute(key, defValue);
    }

    @Override
    public Map<String, Object> getExtras() {
        return message.ext();
    }

    public EMMessage getRealMessage() {
        return message;
    }

    /**
     * Maps the four SDK statuses one to one; any other status leaves the result null.
     */
    private State parseState(EMMessage.Status status) {
        State state = null;
        switch (status) {
            case SUCCESS:
                state = RCIMMessage.State.SUCCESS;
                break;
            case INPROGRESS:
                state = RCIMMessage.State.IN_PROGRESS;
                break;
            case FAIL:
                state = RCIMMessage.State.FAIL;
                break;
            case CREATE:
                state = RCIMMessage.State.CREATE;
                break;
        }
        return state;
    }

    /**
     * Image and voice map directly, text is refined by parseTextType, and every other SDK type
     * becomes UN_KNOW.
     */
    private Type parseType(EMMessage message) {
        EMMessage.Type type = message.getType();
        switch (type) {
            case IMAGE:
                return RCIMMessage.Type.IMAGE;
            case VOICE:
                return RCIMMessage.Type.VOICE;
            case TXT:
                return parseTextType(message);
            default:
                return RCIMMessage.Type.UN_KNOW;
        }
    }

    /**
     * A type stored by setType wins. Otherwise a text whose ext marks an extension type reports
     * UN_KNOW, which is what messages with unsupported extensions end up returning, and plain text
     * reports TXT.
     */
    private Type parseTextType(EMMessage emMessage) {
        if (this.type != null) {
            return this.type;
        }
        if (ExtraTypeControl.isExtraType(emMessage.ext())) {
            return RCIMMessage.Type.UN_KNOW;
        }
        return Type.TXT;
    }

    /**
     * The wrapper is itself the RCIMMessage, so this returns the same object.
     */
    @Override
    public RCIMMessage getMessage() {
        return this;
    }

}
