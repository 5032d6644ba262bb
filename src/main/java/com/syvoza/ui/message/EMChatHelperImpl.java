package com.syvoza.ui.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.ym.chat.RCIMChatFragment;

/**
 * Reads a chat id and chat type from a URL stored in the bundle and hosts an RCChatFragment built
 * from them.
 */
@Deprecated
public class EMChatHelperImpl implements IRCChatHelper {

    private String userId;
    private Type type;

    @Override
    public void initBundle(Bundle bundle, Uri uri) {
        // The uri argument is ignored, and the URL must come from this bundle extra.
        String url = bundle.getString(ARouter.RAW_URI);
        Uri hookUri = Uri.parse(url);
        userId = hookUri.getQueryParameter("user_id");
        String typeStr = hookUri.getQueryParameter("type");
        // Any type other than "group", including a missing one, gives a single chat.
        type = TextUtils.equals(typeStr, "group") ? Type.GROUP : Type.SINGLE;
    }

    @Override
    public void initView(int containerId, FragmentManager manager, String fragmentTag) {
        Bundle bundle = new Bundle();
        // The fragment receives its peer id and chat type only through these arguments.
        bundle.putString("userId", getChatId());
        bundle.putInt("chatType", getEmChatType());
        EaseChatFragment fragment = new RCChatFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment, fragmentTag);
        transaction.commit();
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getChatId() {
        return userId;
    }

    @Override
    public String getHookId() {
        // The hook id is the same value as the chat id.
        return userId;
    }

    @Override
    public RCIMChatFragment getFragment() {
        return null;
    }

    @Override
    public String getTitle() {
        return "聊天";
    }

    // 2 = group chat, 1 = single chat
    private int getEmChatType(){
        return type == Type.GROUP ? 2 : 1;
    }

    @Override
    public void clearMessageSuccess() {

    }
}
