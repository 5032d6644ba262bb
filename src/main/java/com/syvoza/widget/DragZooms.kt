/*
 * Builds a vertical view from the drag_zoom layout that holds a video player frame, an app bar, a
 * comment list and a bottom action bar, and ties the bar's star, comment and collection buttons to
 * the video bound in commentView. The app bar's scroll offset decides whether the bottom bar is
 * shown. Tapping the bar's input opens a comment dialog whose callback sends comments or replies
 * through a CommentUploadControl, which reports back through mCommentCallback. The handlers all
 * read the same commentView.videoBean relation, and several paths cast the context to
 * VideoListZoomActivity, so they expect to be hosted in that activity.
 */
package com.syvoza.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.entity.LocalMedia
import com.syvoza.R
import com.syvoza.bean.CommentBean
import com.syvoza.bean.video.VideoBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.ui.common.CommonModelManager
import com.syvoza.ui.videos.AliVideoPlayViewZoom
import com.syvoza.ui.videos.VideoListZoomActivity
import com.syvoza.widget.comment.CommentInputDialogHelper
import com.syvoza.widget.comment.CommentUploadControl
import com.syvoza.widget.comment.CommentView
import com.syvoza.widget.comment.CommentViewHelper
import com.syvoza.widget.comment.CommentViewZoom
import com.ym.base.route.RCRouter
import com.ym.base.tools.DeviceUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.user.RCUserClient

class DragZooms : LinearLayout {

    /**
     * Each lazy lookup runs on first access, which the constructor triggers only after inflating
     * drag_zoom, so the ids resolve against that layout.
     */
    val mVideoPlayZoomFrame by lazy {
        findViewById<com.syvoza.widget.VideoPlayZoomFrameLayout>(R.id.mVideoPlayZoomFrame)
    }
    val appBar by lazy { findViewById<AppBarLayout>(R.id.appBar) }
    val mPlayView by lazy { findViewById<AliVideoPlayViewZoom>(R.id.play_view) }
    val iv_back by lazy { findViewById<ImageView>(com.ym.chat.R.id.iv_back) }
    val commentView by lazy { findViewById<CommentViewZoom>(R.id.commentView) }
    val bottom_group by lazy { findViewById<DetailBottomFunctionGroup>(R.id.bottom_group) }

    var mContext: Context? = null
    private var isBindLifecycle = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The inflate must come before initViews, because initViews touches the lazy views.
        // mCommentSendManager is assigned afterwards, which is still before any click listener set
        // up in initViews can fire.
        inflate(context, R.layout.drag_zoom, this)
        initViews(context)
        mCommentSendManager = CommentUploadControl()
    }

    private fun initViews(context: Context) {
        mContext = context
        val layoutParams = mVideoPlayZoomFrame.layoutParams
        // The player frame takes 93 percent of the real window height, e.g. a 2000 px window gives
        // (2000 * 0.93).toInt() = 1860 px.
        layoutParams.height =
            (DeviceUtil.getWindowRealHeight(context) * 0.93).toInt()
        mVideoPlayZoomFrame.layoutParams = layoutParams
        // Show the bottom bar only once the app bar has scrolled far enough up
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Offsets are zero or negative as the bar collapses: -900 is below -800 and shows
                // the bar, while -500 hides it.
                if (verticalOffset < -800) {
                    bottom_group.visibility = View.VISIBLE
                } else {
                    bottom_group.visibility = View.GONE
                }

            }
        })

        mHelper?.registerTextChangeObserver(bottom_group.inputView)
        bottom_group.inputView.setOnClickListener {
            // Each tap builds a new helper that replaces mHelper and opens it for commentView.id_.
            // It also registers mCommentCallback, so a sent comment is routed back to this view.
            mHelper = CommentInputDialogHelper.create(
                context as VideoListZoomActivity,
                mInputHelperCallback
            )
            mHelper?.comment(commentView.id_)
            mCommentSendManager.mCommonCallback.registerCallback(mCommentCallback)
        }
        mShareDialog = ShareBottomDialog(mContext as VideoListZoomActivity)
        initEvent()
    }

    private lateinit var mCommentSendManager: CommentUploadControl
    /**
     * A null relation still adds the comment to the list but leaves the count unchanged. Because
     * comment_count is raised in place on the shared relation, later reads by initBottomData and
     * onViewCountClick see the new value.
     */
    private val mCommentCallback = object : CommentUploadControl.OnCommentCallback {
        override fun onSendComment(bean: CommentBean?) {
            commentView.addLocalComment(bean)
            val videoBean: VideoBean = commentView.videoBean
            videoBean.relation?.let {
                it.comment_count += 1
                setUpCommentCount(it.comment_count)
            }
        }

    }

    /**
     * Unregisters mCommentCallback from the manager, so sent comments stop reaching this view.
     */
    fun removeCallback() {
        mCommentSendManager.mCommonCallback.removeCallback(mCommentCallback)
    }

    private fun initEvent() {

        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR)
            .setOnClickListener { v: View? -> onStarClick() }
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT)
            .setOnClickListener { v: View? -> onViewCountClick(commentView.videoBean) }
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
            .setOnClickListener { v: View? -> onCollection() }
    }

    private var mShareDialog: ShareBottomDialog? = null

    private fun setUpCommentCount(count: Int) {
        val textView = bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT)
        textView.setText(count.toString())
    }

    /**
     * A logged-out user is sent to login and nothing changes. The star state and count are read
     * back from the relation only when isChangeSuccess accepts the result, so the label is left as
     * it was if the change fails.
     */
    private fun onStarClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(mContext as VideoListZoomActivity)
            return
        }
        val videoBean = commentView.videoBean ?: return
        val success = SingleInstanceProvider.get(CommonModelManager::class.java)
            .changeStarState(videoBean.relation, false)
        if (!CommonModelManager.isChangeSuccess(success)) return
        val state = videoBean.relation.obtainStarState()
        val starCount = videoBean.relation.star_count
        val textView =
            bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR)

        textView.isSelected = state
        textView.setText(starCount.toString())
    }

    /**
     * Follows the same login and success checks as onStarClick. Only the selected state is
     * refreshed, because the collection label shows no count.
     */
    fun onCollection() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(mContext as VideoListZoomActivity)
            return
        }
        val videoBean: VideoBean = commentView.videoBean ?: return
        val success = SingleInstanceProvider.get(CommonModelManager::class.java)
            .changeCollection(videoBean.relation, true)
        if (!CommonModelManager.isChangeSuccess(success)) return
        val tv =
            bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
        tv.isSelected = videoBean.relation.obtainCollectionState()
    }


    private fun setUpStar(starCount: Int, isStar: Boolean) {
        val textView =
            bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR)
        textView.setText(starCount.toString())
        textView.isSelected = isStar
    }

    private fun onViewCountClick(videoBean: VideoBean) {
        // The helper is built once, bound to cv_comment_list, and reused on later taps.
        if (mCommentHelper == null) {
            mCommentHelper = CommentViewHelper(
                mContext as VideoListZoomActivity,
                findViewById<CommentView>(R.id.cv_comment_list)
            )
        }
        videoBean?.let {
            // Opens the list for the "moment" type with the relation's id and its current
            // comment_count.
            mCommentHelper!!.show("moment", it.relation.id, it.relation.comment_count)
        }
    }

    /**
     * Fills the bar from the bean's star count, star state, comment count and collection state.
     * Call it when a video is bound, so the bar matches the bean before any click.
     */
    fun initBottomData(videoBean: VideoBean) {
        setUpStar(videoBean.relation.star_count, videoBean.relation.obtainStarState())
        setUpCommentCount(videoBean.relation.comment_count)
        setUpCollection(videoBean.obtainCollectionState())
    }

    private fun setUpCollection(isCollection: Boolean) {
        val tv =
            bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
        tv.isSelected = isCollection
    }

    /**
     * Stays null until the first tap on the input view.
     */
    private var mHelper: CommentInputDialogHelper? = null

    private var mCommentHelper: CommentViewHelper? = null
    private val mInputHelperCallback: CommentInputDialogHelper.SimpleInputDialogCallback =
        object : CommentInputDialogHelper.SimpleInputDialogCallback() {
            // Empty text is rejected before the login check, so the toast shows even when the user
            // is logged out. The list scrolls to position 0 before sending, and the adapter and
            // its data are passed so the manager can update the list.
            override fun onCommend(content: String, images: List<LocalMedia>, id: String) {
                super.onCommend(content, images, id)
                checkManager()
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(context, "评论内容不能为空")
                    return
                }
                if (!RCUserClient.isLogin()) {
                    RCRouter.startSelectLoginActivity(context)
                    return
                }

                commentView.pullToRefresh.contentView.scrollToPosition(0)
                mCommentSendManager.sendComment(
                    commentView.adapter.data,
                    commentView.adapter,
                    id,
                    "moment",
                    content,
                    images,
                    null
                )

            }

            // Runs the same checks as onCommend, then sends a reply to commendId through reply
            // instead of sendComment.
            override fun onReply(
                content: String,
                images: List<LocalMedia>,
                commendId: String
            ) {
                super.onReply(content, images, commendId)
                checkManager()
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(context, "评论内容不能为空")
                    return
                }
                if (!RCUserClient.isLogin()) {
                    RCRouter.startSelectLoginActivity(context)
                    return
                }

                commentView.pullToRefresh.contentView.scrollToPosition(0)
                mCommentSendManager.reply(
                    commentView.adapter.data,
                    commentView.adapter,
                    commendId,
                    content,
                    images,
                    null
                )

            }

        }

    /**
     * Builds a new manager with CommentUploadControl.create() when none is held.
     */
    private fun checkManager() {
        if (mCommentSendManager == null) {
            mCommentSendManager = CommentUploadControl.create()
        }
    }

}
