package com.syvoza.ui.message;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.ym.base.route.RCRouter;

/**
 * Chat page of the deprecated EMChatHelperImpl: the IM kit's chat screen for the peer in the arguments
 * "userId" and "chatType". Tapping the other user's message opens that user's centre.
 */
public class RCChatFragment extends EaseChatFragment {

    @Override
    protected void onAvatarClick(String username) {
        RCRouter.startOtherCenter(getContext(), username);
    }
}
