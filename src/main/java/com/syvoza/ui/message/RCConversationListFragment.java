/*
 * Shows the EaseUI conversation list with a caller-supplied empty view and no title bar, and opens
 * a chat through RCRouter when a conversation is tapped.
 */
package com.syvoza.ui.message;

import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.ym.base.route.RCRouter;

public class RCConversationListFragment extends EaseConversationListFragment {
    private View emptyView;

    /**
     * The no-argument form lets the framework recreate the fragment; in that case emptyView stays
     * null.
     */
    public RCConversationListFragment() {
    }

    public RCConversationListFragment(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    protected void initView() {
        super.initView();
        conversationListView.setEmptyView(emptyView);
        hideTitleBar();
    }

    @Override
    protected void setUpView() {
        setConversationListItemClickListener(conversation -> {
            // A Chat conversation maps to "single", and every other conversation type maps to
            // "group".
            String type = conversation.getType() == EMConversation.EMConversationType.Chat ? "single" : "group";
            String userId = conversation.conversationId();

            RCRouter.startChat(getContext(), userId, type);
        });
        super.setUpView();
    }
}
