package com.syvoza.ui.message;

import android.content.Context;
import android.text.TextUtils;

import com.syvoza.tools.RCAppRouter;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;
import com.ym.chat.RCIMClient;
import com.ym.chat.RCIMConversation;
import com.ym.chat.RCIMConversationClickListener;
import com.ym.chat.message.RCIMMessage;

/**
 * Avatar taps in the conversation list and in a chat open that user's centre: the doctor or hospital page for
 * doctors and hospitals, the user centre otherwise. Set once at start through
 * RCIMClient.getInstance().chatManager().setClickListener.
 */
public class RCIMConversationClickListenerImpl implements RCIMConversationClickListener {

    @Override
    public void onConversationListAvatarClick(RCIMConversation conversation) {
        if (conversation != null) {
            openUserCenter(conversation.hookConversationId());
        }
    }

    /**
     * A sent message carries the current user's avatar, a received one the other user's.
     */
    @Override
    public void onChatAvatarClick(RCIMMessage message, RCIMConversation conversation) {
        if (message.getDirect() == RCIMMessage.Direct.SEND) {
            openUserCenter(RCUserClient.getUserId());
        } else {
            openUserCenter(message.getInterceptConversationId());
        }
    }

    private void openUserCenter(String userId) {
        // No page is at hand here; routing from the application context starts the page in a new task.
        Context context = BaseControlCenter.getContext();
        RCOtherUserInfo info = TextUtils.isEmpty(userId) ? null
                : RCIMClient.getInstance().userInfoManagerV2().getBaseUserInfo(userId);
        if (info != null && !TextUtils.isEmpty(info.getUser_type())) {
            RCAppRouter.toOtherUserDetail(context, info);
        } else {
            RCRouter.startOtherCenter(context, userId);
        }
    }
}
