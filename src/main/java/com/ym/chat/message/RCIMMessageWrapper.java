/*
 * Setter contract for filling in a message's type, id, body, direction and state, with getMessage
 * returning the assembled message.
 */
package com.ym.chat.message;

import com.ym.chat.message.body.RCIMMessageBody;

public interface RCIMMessageWrapper {
    void setType(RCIMMessage.Type type);
    void setMessageId(String id);
    void setBody(RCIMMessageBody body);
    void setDirect(RCIMMessage.Direct direct);
    void setState(RCIMMessage.State state);
    RCIMMessage getMessage();
}
