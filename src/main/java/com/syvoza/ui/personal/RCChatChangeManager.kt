package com.syvoza.ui.personal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ym.base.user.RCUserClient
import com.ym.chat.RCIMClient
import com.ym.chat.message.RCIMMessage
import com.ym.chat.message.RCIMMessageListener

/**
 * Keeps the "last chat" block of the personal page current: on every resume and whenever a chat
 * message arrives or is read, it hands the newest conversation's partner, its last message and the
 * total unread chat count to the page. With no login or no conversation the page gets null.
 */
class RCChatChangeManager(private val fragment: PersonalFragment_v2) : LifecycleObserver, RCIMMessageListener {

    private val mHandler = Handler(Looper.getMainLooper())
    private val mRefreshTask = Runnable { refresh() }
    private var isAlive = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isAlive = true
        RCIMClient.getInstance().chatManager().addMessageListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        postRefresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isAlive = false
        mHandler.removeCallbacks(mRefreshTask)
        RCIMClient.getInstance().chatManager().removeMessageListener(this)
    }

    override fun onMessageReceived(messages: MutableList<RCIMMessage>?) {
        postRefresh()
    }

    override fun onMessageRead(messages: MutableList<RCIMMessage>?) {
        postRefresh()
    }

    override fun onMessageDelivered(messages: MutableList<RCIMMessage>?) {
        postRefresh()
    }

    override fun onCmdMessageReceived(messages: MutableList<RCIMMessage>?) {
    }

    /**
     * Message callbacks come from the IM thread; the page is updated on the main thread, once per
     * burst of messages.
     */
    private fun postRefresh() {
        mHandler.removeCallbacks(mRefreshTask)
        mHandler.post(mRefreshTask)
    }

    private fun refresh() {
        if (!isAlive || fragment.view == null) {
            return
        }
        if (!RCUserClient.isLogin()) {
            fragment.onChatInfoChange(null)
            return
        }
        val chatManager = RCIMClient.getInstance().chatManager()
        val latest = chatManager.getAllConversation().maxByOrNull { it.lastMessage?.time ?: 0L }
        val lastMessage = latest?.lastMessage
        if (latest == null || lastMessage == null) {
            fragment.onChatInfoChange(null)
            return
        }
        val user = latest.hookConversationId()?.let {
            RCIMClient.getInstance().userInfoManagerV2().getBaseUserInfo(it)
        }
        val content = lastMessage.body()?.getConversationListContent(fragment.context)
        fragment.onChatInfoChange(
            RCPersonalChatBean(user?.let { PersonalChatUserChatImpl(it) }, content, chatManager.getAllUnRedCount())
        )
    }
}
