/*
 * Shows one conversation as a scrolling message list with an input menu, and adds sent messages to
 * that list. initView builds the input helper, then the list and its adapter, then lifecycle
 * observers that use the adapter. initData loads the stored conversation through RCIMClient and
 * marks it read. It then sends any messages queued before the adapter existed, dropping those that
 * repeat a recent loaded message. EventBus registration in initView is paired with unregistration
 * in onDestroyView, and user-info events redraw the list.
 */
package com.ym.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.hyphenate.easeui.widget.EaseChatInputMenu
import com.hyphenate.easeui.widget.EaseVoiceRecorderView
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.optional.RCConsumer
import com.ym.base.tools.optional.RCFunction
import com.ym.base.tools.optional.RCOptional
import com.ym.base.tools.optional.RCPredicate
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.refresh.PullToRefreshRecyclerView
import com.ym.chat.bean.RCChatUserInfoBean
import com.ym.chat.event.RCIMUserInfoUpdateEvent
import com.ym.chat.hx.RCIMMessageEaseUiWrapper
import com.ym.chat.input.RCIMChatInputHelper
import com.ym.chat.message.RCIMMessage
import com.ym.chat.message.RCIMMessageCallback
import com.ym.chat.message.covert.RCIMMessageAdapter
import com.ym.chat.tools.RCIMChatRowVoicePlayer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RCIMChatFragment : BaseFragment() {

    private var mPtrRecyclerView: PullToRefreshRecyclerView? = null
    /**
     * Lazy lookup through view!!, so the first access must come after the view is created;
     * initView is its first user.
     */
    private val mVoiceRecorder by lazy { view!!.findViewById<EaseVoiceRecorderView>(R.id.voice_recorder) }
    /**
     * Kept in a field so onDestroyView removes the same listener instance that initRecyclerView
     * added.
     */
    private var mRecyclerLayoutChange: View.OnLayoutChangeListener? = null
    private var mAdapter: RCIMMessageAdapter? = null

    private var mInputHelper: RCIMChatInputHelper? = null
    /**
     * The hook id is the conversation key given to the chat manager and the message observer; the
     * real id is matched against user ids in the EventBus handlers.
     */
    var hookConversationId: String? = null
        private set
    var realConversationId: String? = null
        private set
    private var fragmentCallback: FragmentCallback? = null

    /**
     * Holds the message types seen among the last 50 loaded messages. Only queued messages of
     * these types are checked for duplicates before sending.
     */
    private val mAutoSendType = HashSet<RCIMMessage.Type>()
    /**
     * Groups those same last 50 loaded messages by type, for the body comparison in
     * checkSendEnable.
     */
    private val mTypeClassy = HashMap<RCIMMessage.Type, MutableList<RCIMMessage>>()
    /**
     * Messages that sendMessage received before the adapter or list existed; initData flushes and
     * clears this queue.
     */
    private val waitMessage = ArrayList<RCIMMessage>()
    private val waitLocalMessage = ArrayList<RCIMMessage>()
    var ishospital: Boolean = false

    val bottomExtendGroupView: ViewGroup by lazy {
        view!!.findViewById<FrameLayout>(R.id.fl_bottom_extend)
    }

    /**
     * Passed to the input helper so the menu can reach the three private send paths without
     * exposing them.
     */
    val sendMessage: OnSendMessage = object : OnSendMessage {
        override fun sendMessage(message: RCIMMessage) {
            this@RCIMChatFragment.sendMessage(message)
        }

        override fun sendLocalMessage(message: RCIMMessage) {
            this@RCIMChatFragment.sendLocalMessage(message)
        }

        override fun sendCurrentPageMessage(message: RCIMMessage) {
            this@RCIMChatFragment.sendCurrentMessage(message)
        }
    }

    override fun initArgument(argument: Bundle) {
        super.initArgument(argument)
        hookConversationId = argument.getString(KEY_HOOK_ID)
        realConversationId = argument.getString(KEY_REAL_ID)
        // The flag is only overwritten when the key is present, so without it the current value
        // stays.
        if (argument.containsKey(IS_HOSPITAL)) {
            ishospital = argument.getBoolean(IS_HOSPITAL)
        }
    }

    override fun getLayout(): Int {
        return R.layout.rc_chat_message_fragment
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        // The input helper must exist before initRecyclerView, because the list's touch listener
        // calls mInputHelper!!.
        mInputHelper = RCIMChatInputHelper.get(findViewById(R.id.input_menu) as EaseChatInputMenu,
                sendMessage,
                hookConversationId,
                realConversationId,
                mVoiceRecorder).buind(this)

        initRecyclerView()
        lifecycle.addObserver(RCIMChatVoiceObserver(RCIMChatRowVoicePlayer.getInstance(context)))
        // This runs after initRecyclerView, so the observer receives the created adapter rather
        // than null.
        lifecycle.addObserver(RCIMChatMessageObserver(mAdapter, hookConversationId))

        fragmentCallback?.onInitView()
    }

    override fun initData() {
        super.initData()
        // When no conversation is found, the list stays empty and no duplicate data is built, so
        // every queued message is sent.
        val conversation = RCIMClient.getInstance().chatManager().getConversation(hookConversationId)
        if (conversation != null) {
            conversation.markAllMessagesAsRead()
            mAdapter!!.data = conversation.getAllMessage()
            mPtrRecyclerView!!.contentView.scrollToPosition(mAdapter!!.itemCount - 1)
            initLimitLast50Items()
        }

        // Flushed after the history is loaded, so queued messages can be compared with it.
        sendWaitPollMessage(waitMessage, RCConsumer { message -> sendMessage(message) })
        sendWaitPollMessage(waitLocalMessage, RCConsumer { message -> sendLocalMessage(message) })
    }

    private fun sendWaitPollMessage(list: MutableList<RCIMMessage>, send: RCConsumer<RCIMMessage>) {
        if (list.size <= 0) {
            return
        }
        // A message is sent if its type is not among the recent types, or if no recent message of
        // that type has the same body. For example, a queued text "hi" is skipped if the last 50
        // include a text "hi", while "hello" is sent. The queue is cleared either way, so skipped
        // messages are dropped.
        list.forEach { message ->
            if (!mAutoSendType.contains(message.type) || checkSendEnable(message, mTypeClassy[message.type])) {
                send.accept(message)
            }
        }
        list.clear()
    }

    private fun checkSendEnable(message: RCIMMessage, list: List<RCIMMessage>?): Boolean {
        // An empty or missing list counts as no duplicate; otherwise bodies are compared by
        // content.
        return if (CheckUtils.isEmpty(list)) {
            true
        } else !list!!.any { it.body().contentEquals(message.body()) }
    }

    private fun initLimitLast50Items() {
        mAutoSendType.clear()
        val list = mAdapter!!.data
        if (CheckUtils.isEmpty(list)) {
            return
        }
        val length = CheckUtils.getLength(list)
        // Walks only the newest 50 entries: with 120 messages, indices 70 to 119; with 30, indices
        // 0 to 29.
        for (i in (if (length > 50) length - 50 else 0) until length) {
            val message = list!![i]
            mAutoSendType.add(message.type)
            var sameType = mTypeClassy[message.type]
            if (sameType == null) {
                sameType = ArrayList()
                mTypeClassy[message.type] = sameType
            }
            sameType.add(message)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = view!!.findViewById<PullToRefreshRecyclerView>(R.id.rv_message)
        mPtrRecyclerView = recyclerView
        val contentView = recyclerView!!.contentView
        contentView.layoutManager = LinearLayoutManager(context)
        mAdapter = RCIMMessageAdapter(contentView, this)
        contentView.adapter = mAdapter
        // Touching the list hides the keyboard and the extra menu; returning false lets the list
        // still handle the touch and scroll.
        contentView.setOnTouchListener { _, _ ->
            hideKeyboard()
            mInputHelper!!.hideExtraMenu()
            false
        }
        // A 10-pixel bottom padding with clipping off lets the last row draw into the padding
        // area.
        contentView.setPadding(0, 0, 0, 10)
        contentView.clipToPadding = false
        // Scrolls to the newest message when the list's bottom moves up by more than a third of
        // DensityUtil.getHeight(). With a height of 1920 the threshold is 640, so a bottom going
        // from 1800 to 1000 (800) triggers the scroll.
        mRecyclerLayoutChange = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom - bottom > DensityUtil.getHeight()/3) {
                val v = mPtrRecyclerView!!.contentView
                v.scrollToPosition(mAdapter!!.itemCount - 1)
            }
        }
        mPtrRecyclerView!!.addOnLayoutChangeListener(mRecyclerLayoutChange)
        contentView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun hideKeyboard() {
        activity?.let {
            val manager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val window = it.window
            // Skips hiding when the window's soft input mode is already the hidden state; a
            // focused view is needed for its window token.
            if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (it.currentFocus != null) {
                    manager.hideSoftInputFromWindow(it.currentFocus!!.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    /**
     * Activity results and permission results are forwarded unchanged to the input helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mInputHelper!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mInputHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun notificationItemChange(message: RCIMMessage?) {

        // Notifies a row only when the adapter exists and its data is non-empty; the position is
        // the message's index in that data.
        val optional = RCOptional.ofNullable(mAdapter)
                .map(RCFunction<RCIMMessageAdapter?, List<RCIMMessage>> { adapter -> adapter!!.data })
                .filter(RCPredicate<List<RCIMMessage>?> { list -> !CheckUtils.isEmpty(list) })
                .map(RCFunction<List<RCIMMessage>, Int> { list ->
                    list.indexOf(message)
                })
        if (optional.isPresent) {
            mAdapter!!.notifyItemChanged(optional.get())
        }

    }

    private fun sendMessage(message: RCIMMessage) {
        // Before the views exist, the message is queued for initData instead of being shown or
        // sent.
        if (mAdapter == null || mPtrRecyclerView == null) {
            waitMessage.add(message)
            return
        }
        mAdapter!!.addMessage(message)

        // The callback is attached before the chat manager sends, so success or failure redraws
        // that row; progress is ignored.
        message.setMessageCallback(object : RCIMMessageCallback {
            override fun onSuccess(message: RCIMMessage) {
                mAdapter!!.notificationItemChange(message)
            }

            override fun onFail(message: RCIMMessage) {
                mAdapter!!.notificationItemChange(message)
            }

            override fun onProgress(message: RCIMMessage) {
            }

        })
        val recyclerView = mPtrRecyclerView!!.contentView
        recyclerView.smoothScrollToPosition(mAdapter!!.itemCount - 1)

        RCIMClient.getInstance().chatManager().sendMessage(message)
    }

    /**
     * The message must be an RCIMMessageEaseUiWrapper for the cast below. It is marked SUCCESS
     * before it is shown, then handed to the chat manager as a local message.
     */
    private fun sendLocalMessage(message: RCIMMessage) {
        if (mAdapter == null || mPtrRecyclerView == null) {
            waitLocalMessage.add(message)
            return
        }

        (message as RCIMMessageEaseUiWrapper).setState(RCIMMessage.State.SUCCESS)

        mAdapter!!.addMessage(message)
        val recyclerView = mPtrRecyclerView!!.contentView
        recyclerView.smoothScrollToPosition(mAdapter!!.itemCount - 1)

        RCIMClient.getInstance().chatManager().sendLocalMessage(message)
    }

    /**
     * Unlike the other two paths, there is no queue and no chat manager call: the message is only
     * shown. The adapter and list must already exist.
     */
    private fun sendCurrentMessage(message: RCIMMessage) {
        (message as RCIMMessageEaseUiWrapper).setState(RCIMMessage.State.SUCCESS)
        mAdapter!!.addMessage(message)
        val recyclerView = mPtrRecyclerView!!.contentView
        recyclerView.smoothScrollToPosition(mAdapter!!.itemCount - 1)
    }

    /**
     * Runs on the main thread and redraws every row when the updated user is the real conversation
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RCIMUserInfoUpdateEvent) {
        if (TextUtils.equals(event.info.id, realConversationId)) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: RCChatUserInfoBean) {
        if (TextUtils.equals(bean.user_id, realConversationId)) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Empties the displayed list only.
     */
    fun clearMessageSuccess() {
        mAdapter!!.setData(null)
    }

    override fun onDestroyView() {
        // Undoes what initView and initRecyclerView registered, then clears the adapter data
        // before the view is torn down.
        mPtrRecyclerView!!.removeOnLayoutChangeListener(mRecyclerLayoutChange)
        EventBus.getDefault().unregister(this)
        mAdapter!!.setData(null)
        super.onDestroyView()
    }

    /**
     * 注册回调，在initView完成后通知调用方
     */
    fun registerFragmentCallback(callback: FragmentCallback?) {
        // The callback is invoked at the end of initView, so it must be registered before then to
        // be notified.
        fragmentCallback = callback
    }

    interface FragmentCallback {
        fun onInitView()
    }

    interface OnSendMessage {

        /**
         * adds the message to the list and sends it
         */
        fun sendMessage(message: RCIMMessage)

        /**
         * adds the message to the list as sent and hands it to the chat manager as a local message
         */
        fun sendLocalMessage(message: RCIMMessage)

        /**
         * adds the message as sent to the current page only
         */
        fun sendCurrentPageMessage(message: RCIMMessage)

    }

    companion object {

        const val IS_HOSPITAL = "is_hospital"

        /**
         * The argument stored under "user_id" becomes hookConversationId, and the one stored under
         * "im_id" becomes realConversationId.
         */
        const val KEY_HOOK_ID = "user_id"

        const val KEY_REAL_ID = "im_id"

        const val REQUEST_CODE_CHOICE_IMAGE = 0x01

        const val REQUEST_CODE_TAKE_PHOTO = 0x02
    }
}
