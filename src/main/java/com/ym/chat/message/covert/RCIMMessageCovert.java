/*
 * Sets the contract each message converter meets for the chat adapter: inflate a content view,
 * build a holder of type K once per row, bind a message body of type T on every bind, and
 * optionally react to row taps.
 */
package com.ym.chat.message.covert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ym.chat.RCIMChatFragment;
import com.ym.chat.message.RCIMMessage;

import java.util.List;

public abstract class RCIMMessageCovert<T, K> {

    /**
     * The cast is unchecked, so a body of another class fails only where a caller uses it as T.
     */
    @SuppressWarnings("unchecked")
    protected T getMessageBody(RCIMMessage message) {
        return (T) message.body();
    }

    protected T getMessageBody(List<RCIMMessage> list, int index) {
        return getMessageBody(list.get(index));
    }

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, K holder);

    public abstract K createHolder(View itemView);

    public void onItemClick(RCIMChatFragment fragment, int position, List<RCIMMessage> data, Context context) {
    }
}
