/*
 * Minimal screen that shows the conversation list: it gives its layout to the base activity and,
 * in initView, places a new RCIMConversationListFragment into the fl_group container.
 */
package com.ym.chat;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ym.base.ui.BaseActivity;
import com.ym.chat.conversation.RCIMConversationListFragment;

public class TestRCConversationListActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.rc_chat_activity_test_conversation_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentTransaction transaction = get().beginTransaction();
        transaction.add(R.id.fl_group, new RCIMConversationListFragment());
        // commit schedules the add rather than running it at once, so the fragment is attached
        // after initView returns.
        transaction.commit();
    }
}
