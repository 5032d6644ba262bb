/*
 * Bridges the Hyphenate (EMClient) chat SDK to the app's RCIM chat interfaces. It registers itself
 * as an SDK message listener on construction, converts incoming EMMessage lists into
 * RCIMMessageEaseUiWrapper objects, stores received ones through RCIMClient's chat manager, and
 * passes each event to registered RCIMMessageListeners on the main thread. Outgoing messages must
 * already be RCIMMessageEaseUiWrapper instances. Sending attaches a status callback that updates
 * the wrapper's state, notifies the message's own callback on the main thread and persists the new
 * status through RCIMDb's executor. Read receipts update in-memory conversations at once and the
 * database in the background.
 */
package com.ym.chat.hx;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.IRCChatManager;
import com.ym.chat.RCIMClient;
import com.ym.chat.RCIMConversation;
import com.ym.chat.db.RCIMDb;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageCallback;
import com.ym.chat.message.RCIMMessageListener;
import com.ym.chat.message.body.RCIMImageMessageBody;
import com.ym.chat.message.body.RCIMMessageUnKnowBody;
import com.ym.chat.message.body.RCIMTextMessageBody;
import com.ym.chat.message.body.RCIMVoiceMessageBody;
import com.ym.chat.tools.ExtraTypeControl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class HXChatManagerImpl implements IRCChatManager, EMMessageListener {

    /**
     * Handler on the main looper; every listener and message-callback notification is posted
     * through it, so receivers run on the main thread even though SDK callbacks arrive on other
     * threads.
     */
    private Handler mHandler;
    /**
     * Registered listeners in registration order; a listener added twice is notified twice, and
     * remove drops only its first occurrence.
     */
    private List<RCIMMessageListener> callback;

    public HXChatManagerImpl() {
        this.mHandler = new Handler(Looper.getMainLooper());
        callback = new LinkedList<>();
        // Registering here means SDK events flow as soon as this object exists; events that arrive
        // before any RCIM listener is added still get stored but reach no listener.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void addMessageListener(RCIMMessageListener listener) {
        callback.add(listener);
    }

    @Override
    public void removeMessageListener(RCIMMessageListener listener) {
        callback.remove(listener);
    }

    @Override
    public void sendMessage(RCIMMessage message) {
        // Without a logged-in SDK user the message is dropped silently: no callback fires and
        // nothing is stored.
        if (TextUtils.isEmpty(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        // Only wrappers built around an EMMessage can be sent; any other RCIMMessage subclass
        // fails this cast with ClassCastException.
        RCIMMessageEaseUiWrapper realMessageWrapper = (RCIMMessageEaseUiWrapper) message;
        EMMessage realMessage = realMessageWrapper.getRealMessage();
        // The status callback is installed before the send call below so that status changes
        // reported for this send reach it.
        realMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                ((RCIMMessageEaseUiWrapper) message).setState(RCIMMessage.State.SUCCESS);
                // State is set on the SDK thread first, then the message's own callback runs on
                // the main thread; the callback is looked up inside the runnable, so one set after
                // sending is still used.
                mHandler.post(() -> {
                    RCIMMessageCallback messageCallback = message.getMessageCallback();
                    if (messageCallback != null) {
                        messageCallback.onSuccess(message);
                    }
                });

                // The new status is persisted on the database executor, off both the SDK and main
                // threads.
                RCIMDb.EXECUTOR.execute(() -> RCIMDb.getInstance().updateMessageStatue(message));
            }

            @Override
            public void onError(int code, String error) {
                ((RCIMMessageEaseUiWrapper) message).setState(RCIMMessage.State.FAIL);
                mHandler.post(() -> {
                    RCIMMessageCallback messageCallback = message.getMessageCallback();
                    if (messageCallback != null) {
                        messageCallback.onFail(message);
                    }
                });
                RCIMDb.EXECUTOR.execute(()->RCIMDb.getInstance().updateMessageStatue(message));
            }

            // Progress only changes the in-memory state and notifies; unlike success and failure
            // it is not written to the database.
            @Override
            public void onProgress(int progress, String status) {
                ((RCIMMessageEaseUiWrapper) message).setState(RCIMMessage.State.IN_PROGRESS);
                mHandler.post(() -> {
                    RCIMMessageCallback messageCallback = message.getMessageCallback();
                    if (messageCallback != null) {
                        messageCallback.onProgress(message);
                    }
                });
            }
        });
        // The id is copied from the SDK message before storing, so the stored record and later
        // status updates refer to the same id.
        realMessageWrapper.setMessageId(realMessage.getMsgId());
        // The message is stored locally before it goes to the server, so it shows in its
        // conversation while still in progress.
        RCIMClient.getInstance().chatManager().addMessage(message);
        EMClient.getInstance().chatManager().sendMessage(realMessage);
    }

    @Override
    public void sendLocalMessage(RCIMMessage message) {
        // Same guard and local storage as sendMessage, but the message is never handed to the SDK,
        // so no status callback is attached and its state stays whatever the wrapper already held.
        if (TextUtils.isEmpty(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        RCIMMessageEaseUiWrapper realMessageWrapper = (RCIMMessageEaseUiWrapper) message;
        EMMessage realMessage = realMessageWrapper.getRealMessage();
        realMessageWrapper.setMessageId(realMessage.getMsgId());
        RCIMClient.getInstance().chatManager().addMessage(message);
    }

    @Override
    public void markAllMessageRead(List<RCIMMessage> list) {
        // Each message is flagged read and marked in its in-memory conversation, found by the
        // intercept conversation id rather than the peer id; a message whose conversation is not
        // found only gets the flag.
        for (RCIMMessage message : list) {
            message.setRead(true);
            RCIMConversation targetConversation = RCIMClient.getInstance().chatManager().getConversation(message.getInterceptConversationId());
            if (targetConversation != null) {
                targetConversation.markMessageAsReadMemory(message);
            }
        }

        // The whole list is written to the database in one background task after the in-memory
        // pass.
        RCIMDb.EXECUTOR.execute(()-> RCIMDb.getInstance().markAllMessagesAsRead(list));
    }


    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Received messages are stored before listeners are notified, so a listener reading the
        // conversation already sees them.
        List<RCIMMessage> messages = parse(list);
        RCIMClient.getInstance().chatManager().addMessages(messages);
        mHandler.post(() -> {
            for (RCIMMessageListener listener : callback) {
                listener.onMessageReceived(messages);
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        // Command messages are converted and forwarded but not stored.
        List<RCIMMessage> messages = parse(list);
        mHandler.post(() -> {
            for (RCIMMessageListener listener : callback) {
                listener.onCmdMessageReceived(messages);
            }
        });
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        List<RCIMMessage> messages = parse(list);
        // Read receipts are applied to memory and queued for the database on the SDK callback
        // thread before listeners hear about them.
        markAllMessageRead(messages);
        mHandler.post(() -> {
            for (RCIMMessageListener listener : callback) {
                listener.onMessageRead(messages);
            }
        });
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        List<RCIMMessage> messages = parse(list);
        mHandler.post(() -> {
            for (RCIMMessageListener listener : callback) {
                listener.onMessageDelivered(messages);
            }
        });
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object change) {
       // The change is only logged as JSON; nothing is updated or forwarded.
       LogUtil.e("onMessageChanged",JsonUtil.toJsonString(change));
    }

    /**
     * Keeps input order; an empty input yields an empty list.
     */
    private List<RCIMMessage> parse(List<EMMessage> messages) {
        List<RCIMMessage> list = new ArrayList<>();
        for (EMMessage message : messages) {
            list.add(parse(message));
        }
        return list;
    }

    /**
     * Wraps the SDK message and picks a body by SDK body type. A text message whose ext marks an
     * extension type is decoded from the ext instead of its text: a supported one reads the JSON
     * string under item_data, uses its type field as the message type, and builds the body from
     * its data field plus the whole ext. An unsupported one gets an unknown body holding the ext
     * encoding. Any other SDK body type leaves the body unset.
     */
    private RCIMMessage parse(EMMessage from) {
        RCIMMessageEaseUiWrapper to = new RCIMMessageEaseUiWrapper(from);

        EMMessageBody emBody = from.getBody();
        if (emBody instanceof EMTextMessageBody) {
            if (isExtraProject(from)){
                if (ExtraTypeControl.enableType(from.ext())) {
                    //扩展消息
                    JSONObject object = JsonUtil.toJsonObject(String.valueOf(from.ext().get("item_data")));
                    RCIMMessage.Type type = ExtraTypeControl.getExtraType(object.optString("type"));
                    to.setType(type);
                    to.setBody(ExtraTypeControl.createBody(type, object.optString("data"), JsonUtil.toJsonString(from.ext())));
                }else {
                    //不支持的类型
                    String encode = ExtraTypeControl.getDbEncode(from.ext());
                    to.setBody(new RCIMMessageUnKnowBody(encode));
                }
            }else {
                //普通文字消息
                String content = ((EMTextMessageBody) emBody).getMessage();
                to.setBody(new RCIMTextMessageBody(content));
            }
        } else if (emBody instanceof EMImageMessageBody) {
            EMImageMessageBody imageBody = (EMImageMessageBody) emBody;
            int width = imageBody.getWidth();
            int height = imageBody.getHeight();
            String localPath = imageBody.getLocalUrl();
            String remotePath = imageBody.getRemoteUrl();
            to.setBody(new RCIMImageMessageBody(width, height, localPath, remotePath));
        } else if (emBody instanceof EMVoiceMessageBody) {
            EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) emBody;
            int length = voiceMessageBody.getLength();
            String path = voiceMessageBody.getLocalUrl();
            String serverPath = voiceMessageBody.getRemoteUrl();
            to.setBody(new RCIMVoiceMessageBody(length, path, serverPath));
        }

        // The conversation id is always the peer: a message sent to user B gets B (the recipient),
        // and a message received from B also gets B (the sender).
        String realConversationId = EMMessage.Direct.SEND == from.direct() ? from.getTo() : from.getFrom();
        to.setRealConversationId(realConversationId);
        // Converted messages are always marked SUCCESS, replacing the state the wrapper derived
        // from the SDK status in its constructor.
        to.setState(RCIMMessage.State.SUCCESS);

        to.setDirect(from.direct() == EMMessage.Direct.SEND ? RCIMMessage.Direct.SEND : RCIMMessage.Direct.RECEIVE);
        return to;
    }

    /**
     * An extension type is recognised only from the ext map; the text body is not consulted.
     */
    private boolean isExtraProject(EMMessage from){
        return ExtraTypeControl.isExtraType(from.ext());
    }
}
