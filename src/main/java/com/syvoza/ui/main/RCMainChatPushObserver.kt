/*
 * Shows incoming chat messages one at a time as a banner that slides down inside a given
 * container, waits three seconds and slides back up. Received messages are queued, and nextShow
 * fills the banner and starts an AnimTimer. The in-animation's end schedules the timer, the timer
 * runs the out-animation, and that animation's end calls nextShow again. A queue state decides
 * whether messages are accepted and whether this chain continues, and an animation state keeps a
 * second banner from starting while one is showing.
 */
package com.syvoza.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.syvoza.R
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.chat.RCIMClient
import com.ym.chat.message.RCIMMessage
import com.ym.chat.message.RCIMMessageListener
import java.util.Timer
import java.util.TimerTask

class RCMainChatPushObserver(view: ViewGroup) : LifecycleObserver, RCIMMessageListener {

    private var mPopView: View? = null
    private var mAvatarIv: ImageView? = null
    private var mNameTv: TextView? = null
    private var mContentTv: TextView? = null
    private var mTimeTv: TextView? = null

    /**
     * QUEUE_SHOW after onCreate, QUEUE_TO_CHAT while a tap opens a chat, back to QUEUE_SHOW on
     * resume, QUEUE_END after onDestroy, when nextShow and startTimer stop.
     */
    private var mCurrentMsgQueueState = QUEUE_IDLE

    private var mCurrentAnimState = ANIMATION_IDLE

    private var mCurrentTimer: AnimTimer? = null

    /**
     * While true, received messages are dropped and nextShow returns at once.
     */
    private var forbidShow = false

    init {
        mPopView = LayoutInflater.from(view.context).inflate(R.layout.rc_app_main_chat_pop, null)
        view.addView(mPopView)
        mAvatarIv = mPopView?.findViewById(R.id.iv_avatar)
        mNameTv = mPopView?.findViewById(R.id.tv_name)
        mContentTv = mPopView?.findViewById(R.id.tv_content)
        mTimeTv = mPopView?.findViewById(R.id.tv_time)
        // QUEUE_TO_CHAT stops onMessageReceived from queuing messages while the chat opens.
        mPopView?.findViewById<View>(R.id.tv_input)?.setOnClickListener {
            mCurrentMsgQueueState = QUEUE_TO_CHAT
            toChat()
        }
        // Consume clicks so they don't reach the views below the pop
        mPopView?.setOnClickListener {

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        mCurrentMsgQueueState = QUEUE_SHOW
        RCIMClient.getInstance().chatManager().addMessageListener(this)
        mPopView?.visibility = View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Returning from the opened chat reopens the queue; other states are kept.
        if (mCurrentMsgQueueState == QUEUE_TO_CHAT) {
            mCurrentMsgQueueState = QUEUE_SHOW
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

    }

    override fun onMessageDelivered(p0: MutableList<RCIMMessage>?) {

    }

    /**
     * A null or empty batch changes nothing; otherwise the whole batch is appended, and nextShow
     * starts it only if no banner is running.
     */
    override fun onMessageReceived(t: MutableList<RCIMMessage>?) {
        if (forbidShow) {
            return
        }
        if (mCurrentMsgQueueState == QUEUE_SHOW) {
            t?.let {
                val direction = t.map { return@map it.direct == RCIMMessage.Direct.RECEIVE }
                if (direction.isEmpty()) {
                    return@let
                }
                if (t.size > 0) {

                    messageQueue.addAll(t)
                    nextShow()
                }
            }
        }
    }

    override fun onMessageRead(p0: MutableList<RCIMMessage>?) {

    }

    fun changeToForbidShowAnim() {
        forbidShow = true
        mPopView?.visibility = View.GONE
        // Queued messages are kept and shown after changeToUnForbidShowAnim.
        dispose()
    }

    fun changeToUnForbidShowAnim() {
        forbidShow = false
        nextShow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RCIMClient.getInstance().chatManager().removeMessageListener(this)
        dispose()
        messageQueue.clear()
        mCurrentMsgQueueState = QUEUE_END
    }

    override fun onCmdMessageReceived(t: MutableList<RCIMMessage>?) {

    }

    private var messageQueue: MutableList<RCIMMessage> = mutableListOf()

    private fun nextShow() {
        if (forbidShow) {
            return
        }
        if (mCurrentMsgQueueState == QUEUE_END) {
            return
        }
        if (mCurrentAnimState == ANIMATION_IDLE && messageQueue.size > 0) {
            val message = messageQueue.removeAt(0)
            // INVISIBLE keeps the banner in layout with its new content while hidden; the posted
            // block then shows it and builds both animations from its height.
            mPopView?.visibility = View.INVISIBLE
            fillData(message)
            mCurrentAnimState = ANIMATION_SHOW
            mPopView?.apply {
                post {
                    mPopView?.visibility = View.VISIBLE
                    mCurrentTimer = AnimTimer(message, createInAnim(), createOutAnim())
                    mCurrentTimer?.startInAnim()
                    mCurrentAnimState = ANIMATION_SHOW
                }
            }
        }
    }

    private fun fillData(message: RCIMMessage) {
        val uid = message.interceptConversationId
        val userInfo = RCIMClient.getInstance().userInfoManagerV2().getUserInfo(uid)
        RCImageLoader.loadNormalCircle(mAvatarIv, userInfo?.userPhoto)
        mNameTv?.text = userInfo?.userName
        mContentTv?.text = message.body().getConversationListContent(mContentTv?.context)
    }

    private fun createInAnim(): ObjectAnimator {
        // With a 200 px banner it moves from -200 to 0 in 800 ms.
        val animIn = ObjectAnimator.ofFloat(mPopView, "translationY", -mPopView!!.height.toFloat(), 0f)
        animIn.duration = ANIM_DURATION
        animIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                startTimer()
            }
        })
        return animIn

    }

    private fun createOutAnim(): ObjectAnimator {
        val animOut = ObjectAnimator.ofFloat(mPopView, "translationY", 0f, -mPopView!!.height.toFloat())
        animOut.duration = ANIM_DURATION
        animOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // dispose resets the animation state to idle so this nextShow can take the next
                // queued message.
                mPopView?.visibility = View.GONE
                dispose()
                nextShow()
            }
        })
        return animOut
    }

    private fun startTimer() {
        // After onDestroy no timer is scheduled, so no slide-out follows.
        if (mCurrentMsgQueueState == QUEUE_END) {
            return
        }
        mCurrentTimer?.startTimer()
    }

    private fun dispose() {
        mCurrentAnimState = ANIMATION_IDLE
        mCurrentTimer?.let {
            mCurrentTimer = null
            it.dispose()
        }
    }

    private fun toChat() {
        // No timer means no banner is showing, so there is nothing to open and the queue reopens.
        if (mCurrentTimer == null) {
            mCurrentMsgQueueState = QUEUE_SHOW
            return
        }

        // If no conversation is found, the banner keeps running and the queue reopens.
        mCurrentTimer?.message?.conversationId()?.let {
            val conversation = RCIMClient.getInstance().chatManager().getConversation(it)
            if (conversation != null) {
                mPopView?.visibility = View.GONE
                dispose()
                RCRouter.startChat(mPopView?.context, conversation.conversationId(), conversation.hookConversationId, "single")
            } else {
                mCurrentMsgQueueState = QUEUE_SHOW
            }
        }
    }

    /**
     * Ties one message to its two animations so toChat and dispose act on the banner being shown.
     */
    class AnimTimer(val message: RCIMMessage, private val animIn: Animator, private val animOut: Animator) {
        var mTimer: Timer = Timer()
        var mTask: TimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the slide-out is posted to the main
                // looper.
                Handler(Looper.getMainLooper()).post {
                    startOutAnim()
                }
            }
        }

        // Hide the pop again 3 seconds after it has slid in
        fun startTimer() {
            try {
                mTimer.schedule(mTask, 3000)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
        }

        fun startInAnim() {
            animIn.start()
        }

        internal fun startOutAnim() {
            animOut.start()
        }

        /**
         * A cancelled Timer cannot be scheduled again, so each banner gets a new AnimTimer.
         */
        fun dispose() {
            mTimer.cancel()
            mTask.cancel()
            animIn.cancel()
            animOut.cancel()
        }
    }

    companion object {
        const val QUEUE_IDLE = 1
        const val QUEUE_SHOW = 2
        const val QUEUE_TO_CHAT = 3
        const val QUEUE_END = 4

        const val ANIMATION_IDLE = 1
        const val ANIMATION_SHOW = 2

        /**
         * Milliseconds for each slide.
         */
        const val ANIM_DURATION = 800L

    }
}
