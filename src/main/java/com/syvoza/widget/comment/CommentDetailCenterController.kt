/*
 * Wires comment and reply input for one detail item, given by type and id, on a host activity.
 * Clicks on a DetailCommentView pass through a wrapper that first calls the caller's listener. The
 * wrapper then opens either the bottom comment dialog or a per-comment reply input. Text entered
 * in either input returns through one shared dialog callback, which hands it to
 * CommentUploadControl. When success is reported through commentCallback, the comment list is
 * reloaded on whichever known detail activity hosts the controller.
 */
package com.syvoza.widget.comment

import android.content.Intent
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.syvoza.R
import com.syvoza.adapter.CommentReplyAdapter
import com.syvoza.bean.CommentBean
import com.syvoza.ui.article.ArticleDetailNative02Activity
import com.syvoza.ui.diary.DiaryDetailActivity
import com.syvoza.ui.dynamic.DynamicDetailActivity
import com.syvoza.ui.time_axis.TimeAxisDetailActivity
import com.syvoza.widget.DetailCommentView
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.ui.BaseActivity

class CommentDetailCenterController(
    private var activity: BaseActivity,
    val type: String,
    private val id: String
) {

    private val commentView by lazy { CommentView() }
    private val bottomInput by lazy { BottomInput() }
    /**
     * Lazy because BottomCommentDialog is an inner class and needs this controller instance.
     */
    private val bottomCommentDialog by lazy { BottomCommentDialog(activity) }

    private val mCommentSendManager by lazy { CommentUploadControl() }

    /*评论编辑弹窗*/
    private val mInputHelper by lazy { CommentInputDialogHelper.create(activity, mInputDialogCallback) }

    /*回复编辑弹窗*/
    private val mCommendInputHelper by lazy { CommentReplyInputHelper(activity, mInputDialogCallback) }

    /*评论/回复 输入弹窗回调监听 */
    private val mInputDialogCallback by lazy {
        // One object serves both mInputHelper and mCommendInputHelper, so comment and reply
        // submissions all reach the same upload manager.
        object : CommentInputDialogHelper.SimpleInputDialogCallback() {
            /**
             * 评论
             */
            override fun onCommend(content: String, images: MutableList<LocalMedia>?, id: String) {
                super.onCommend(content, images, id)
                // The id here is the one the dialog hands back, which shadows the controller's
                // constructor id.
                mCommentSendManager.sendComment(null, null, id, type, content, images, commentCallback)
            }

            /**
             * 回复
             */
            override fun onReply(content: String, images: MutableList<LocalMedia>, commendId: String) {
                super.onReply(content, images, commendId)
                // The cast gives the null first argument an explicit static type for the call.
                mCommentSendManager.reply(null as List<CommentBean>?, null, commendId, content, images, commentCallback)
            }

            /**
             * 回复给
             */
            override fun onReplyToReply(
                content: String,
                images: MutableList<LocalMedia>,
                commendId: String,
                user: RCOtherUserInfo
            ) {
                super.onReplyToReply(content, images, commendId, user)
                // Unlike the two calls above, this passes mAdapter and null instead of
                // commentCallback.
                mCommentSendManager.replyToReply(mAdapter, commendId, content, images, user, null)
            }
        }
    }

    /**
     * Set by the host; only read when replying to a reply, and may be null.
     */
    var mAdapter: CommentReplyAdapter? = null

    fun registerTextChangeObserver(view: TextView) {
        // Reading mInputHelper here builds the comment input helper if it has not been used yet.
        mInputHelper?.registerTextChangeObserver(view)
    }

    fun commentView(): CommentView {
        return commentView
    }

    fun bottom(): BottomInput {
        return bottomInput
    }

    fun bottomCommentDialog(): BottomCommentDialog {
        return bottomCommentDialog
    }

    fun comment(id: String) {
        mInputHelper?.comment(id)
    }

    fun enableSupperBack(): Boolean {
        // Before the bottom dialog has ever been shown mHelper is null, so this returns true;
        // otherwise the helper's back() decides.
        return bottomCommentDialog.mHelper?.back() ?: true
    }

    fun registerCommonCallback(
        callback: CommentUploadControl.OnCommentCallback,
        view: com.syvoza.widget.comment.CommentView
    ) {
        mCommentSendManager.mCommonCallback.registerCallback(callback)
        // Binding the view to the same upload manager lets it share the listeners registered just
        // above.
        view.bindMsgSendManager(mCommentSendManager)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The bottom dialog helper only receives results once it exists.
        bottomCommentDialog.mHelper?.onActivityResult(requestCode, resultCode, data)
        // Touching these two lazy helpers creates them if they were not used before.
        mInputHelper.onActivityResult(requestCode, resultCode, data)
        mCommendInputHelper.onActivityResult(requestCode, resultCode, data)
    }

    fun destroy() {
        // The three onDestroy bodies are empty, so clearing the registered upload listeners below
        // is the step that releases anything.
        commentView.onDestroy()
        bottomInput.onDestroy()
        bottomCommentDialog.onDestroy()
        mCommentSendManager.mCommonCallback?.clear()
    }

    inner class CommentView {
        fun init(view: DetailCommentView, callback: DetailCommentView.OnCommentClickListener, comment: com.syvoza.widget.comment.CommentView) {
            // The caller's listener is wrapped so controller behaviour runs after it.
            view.setOnCommentClickListener(SimpleOnCommentClickListenerWrapper(callback, comment))
        }

        fun onDestroy() {

        }

        /**
         * Each method calls base first, then adds controller actions for empty and comment clicks;
         * a null base only skips the forwarding.
         */
        inner class SimpleOnCommentClickListenerWrapper(
            var base: DetailCommentView.OnCommentClickListener?, val view: com.syvoza.widget.comment.CommentView
        ) : DetailCommentView.OnCommentClickListener {
            override fun onPraise(bean: CommentBean?) {
                base?.onPraise(bean)
            }

            override fun onShowAllClick(): Boolean {
                // With no base listener this reports false.
                return base?.onShowAllClick() ?: false
            }

            override fun onEmptyClick() {
                base?.onEmptyClick()
                // Opens the bottom dialog for the controller's own id, passing 0 as the count.
                bottomCommentDialog.show(view, id, 0)
            }

            override fun onCommentClick(bean: CommentBean?) {
                base?.onCommentClick(bean)
                // Nothing opens when the bean, its comment or its comment_id is null; each id
                // keeps its own cached reply input.
                bean?.comment?.comment_id?.let { mCommendInputHelper.reply(it) }
            }
        }
    }


    /**
     * The helper is built on the first show and reused, so later shows ignore the view they are
     * given.
     */
    inner class BottomCommentDialog(private val activity: BaseActivity) {

        var mHelper: CommentViewHelper? = null

        fun show(view: com.syvoza.widget.comment.CommentView, id: String, count: Int) {
            if (mHelper == null) {
                mHelper = CommentViewHelper(activity, view)
            }
            mHelper?.show(type, id, count)
        }

        fun onDestroy() {

        }
    }

    class BottomInput {


        fun onDestroy() {

        }
    }

    /**
     * On success, reloads the comment list with the arguments 1 and 2, the controller's type and
     * id, and the host's comment view. Nothing happens on failure or when the host is none of the
     * four activities.
     */
    var commentCallback = object : CommentCallback {
        override fun commentIsSucCallback(isSuc: Boolean) {
            if (isSuc) {
                // Copying the activity property into a val lets each branch smart-cast it.
                when (val activity = activity) {
                    is ArticleDetailNative02Activity -> {
                        activity.mCommentsView.loadCommentListDataForBeautifulInteraction(
                            1,
                            2,
                            type,
                            id,
                            activity.mFooterHolder.mCommentGroup
                        )
                    }
                    is DynamicDetailActivity -> {
                        activity.mBottomCommentView.loadCommentListDataForBeautifulInteraction(
                            1,
                            2,
                            type,
                            id,
                            activity.mComment
                        )
                    }

                    is DiaryDetailActivity -> {
                        activity.mBottomCommentView.loadCommentListDataForBeautifulInteraction(
                            1,
                            2,
                            type,
                            id,
                            activity.mCommentView
                        )
                    }

                    is TimeAxisDetailActivity -> {
                        // When mHeaderView is null, the reload receives a null DetailCommentView.
                        activity.findViewById<com.syvoza.widget.comment.CommentView>(R.id.cv_comment_list)
                            .loadCommentListDataForBeautifulInteraction(
                                1,
                                2,
                                type,
                                id,
                                activity.mHeaderView?.findViewById<DetailCommentView>(R.id.comment_view)
                            )
                    }
                }
            }
        }
    }

    /**
     * No-op listener so callers override only the clicks they need; onShowAllClick reports false.
     */
    open class SimpleOnCommentClickListener : DetailCommentView.OnCommentClickListener {
        override fun onPraise(bean: CommentBean?) {
        }

        override fun onShowAllClick(): Boolean {
            return false
        }

        override fun onEmptyClick() {
        }

        override fun onCommentClick(bean: CommentBean?) {
        }
    }
}
