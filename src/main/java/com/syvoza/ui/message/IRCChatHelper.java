package com.syvoza.ui.message;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ym.chat.RCIMChatFragment;

/**
 * Implementations parse their state in initBundle and the other methods read it, so initBundle
 * runs first.
 */
public interface IRCChatHelper {

    void initBundle(Bundle bundle, Uri uri);

    void initView(int containerId, FragmentManager manager, String fragmentTag);

    Type getType();

    String getChatId();

    String getHookId();

    RCIMChatFragment getFragment();

    String getTitle();

    void clearMessageSuccess();


}
