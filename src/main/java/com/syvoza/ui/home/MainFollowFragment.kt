/*
 * Shows a paged, pull-to-refresh list of followed feeds and lets the user comment on, reply to and
 * share each item. Pages are requested through loadFollowData, and the results come back on the
 * success and fail LiveData observed in initData, which hand them to onSuccess or onFail. Sent
 * comments go through one CommentUploadControl whose callback is registered in initView and
 * removed in onDestroy. mCommentAdapter and mSocialView remember the item last targeted, so a sent
 * comment can be shown locally and that item's reply count raised by one.
 */
package com.syvoza.ui.home

import android.content.Intent
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.syvoza.R
import com.syvoza.adapter.HomeFollowAdapter
import com.syvoza.bean.CommentBean
import com.syvoza.bean.FeedBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.tools.ClickRegisterHelperImpl
import com.syvoza.tools.FeedBeanFormat
import com.syvoza.ui.home.adapter.FeedCommentAdapter
import com.syvoza.ui.main.MainActivity
import com.syvoza.widget.HorizontalUserExpandView
import com.syvoza.widget.SocialFeedGroup
import com.syvoza.widget.comment.CommentInputDialogHelper
import com.syvoza.widget.comment.CommentUploadControl
import com.syvoza.widget.comment.CommentView
import com.syvoza.widget.comment.CommentViewHelper
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.optional.RCConsumer
import com.ym.base.tools.optional.RCFunction
import com.ym.base.tools.optional.RCOptional
import com.ym.base.ui.BaseActivity
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.OnRefreshOffsetListener
import kotlinx.android.synthetic.main.rc_app_refresh_recyclerview.*

/**
 * 首页关注
 */
class MainFollowFragment : BaseFragment() {

    private val TAG = "MainFollowFragment"

    private lateinit var mShareDialog: ShareBottomDialog

    // getHomeFocus posts its result to one of these two channels, and the observers set in
    // initData deliver it on the fragment's lifecycle.
    private val success = MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>()
    private val fail = MutableLiveData<RCResponseErrorInfo>()


    // Displays mFollowDataList through setNewData and also hosts the header view and the load-more
    // callbacks.
    private var mAdapter = HomeFollowAdapter(arrayListOf())

    // Collects feeds across pages; it is cleared only when a first-page result differs from what
    // is already held.
    private var mFollowDataList = mutableListOf<FeedBean>()


    /**
     * 回复相关的控制器
     */
    private var mInputHelper: CommentInputDialogHelper? = null
    // Created lazily on the first reply click from MainActivity's commentView.
    private var mCommentHelper: CommentViewHelper? = null

    /**
     * 如果是回复评论，是无法刷新评论，需要动态插入一条
     * 当前评论的FeedCommentAdapter对象
     */
    private var mCommentAdapter: FeedCommentAdapter? = null
    // Item view whose replyItemView count insertCommentData increments.
    private var mSocialView: SocialFeedGroup? = null

    /**
     * 当前评论输入框对应的Feed及其列表
     */
    private var mInputTarget: Triple<FeedBean, FeedCommentAdapter, SocialFeedGroup>? = null

    /**
     * 页数
     */
    private var mPageNumber = 1

    /**
     * 评论控制器
     */
    private val mCommentSendManager = CommentUploadControl()


    private lateinit var mHeaderView: HorizontalUserExpandView

    /**
     * 回调
     */
    private val mLoadMoreListener = object : BaseAdapterLoadMoreListener() {
        // Bumps the counter before loading because loadFollowData requests mPageNumber, not
        // pageNumber. After a refresh sets it to 1, the first load-more therefore asks for page 2.
        override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            mPageNumber++
            loadFollowData(pageNumber, pageCount)
        }

        // Adds nothing to the base behaviour; pull-to-refresh is handled by the listener set in
        // initView.
        override fun onRefresh() {
            super.onRefresh()
        }
    }


    private val mCommentUploadCallback = object : CommentUploadControl.OnCommentCallback {
        override fun onSendComment(bean: CommentBean?) {
            // Inserts the sent text into whichever adapter was stored last by a reply click or by
            // onCommend.
            insertCommentData(bean!!.comment.comment_content)
        }
    }


    override fun getLayout(): Int {
        return R.layout.rc_app_refresh_recyclerview
    }

    override fun initView() {
        mShareDialog = ShareBottomDialog(activity)
        // Load-more is bound to the refresh view's inner RecyclerView, which gets its layout
        // manager and this adapter just below.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, refreshCusView.contentView)

        refreshCusView.contentView.layoutManager = LinearLayoutManager(activity)

        refreshCusView.contentView.adapter = mAdapter

        //添加分割线
        refreshCusView.contentView.addItemDecoration(
                LinearListItemDecoration("#fff7f8ff", 10)
        )


        // Pull-to-refresh resets paging to page 1. Its onLoadMore is empty because paging is
        // driven by the adapter's mLoadMoreListener.
        refreshCusView.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                mPageNumber = 1
                loadFollowData(mPageNumber, pageCount)
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {

            }
        })


        // Registers a listener that ignores every offset change.
        refreshCusView.setOnOffsetChangeListener(OnRefreshOffsetListener { _, _ -> })

        mAdapter.setOnFollowEventCallback(object : HomeFollowAdapter.Companion.FollowEventCallback {
            override fun onCommentClick(
                feedBean: FeedBean,
                commentAdapter: FeedCommentAdapter,
                socialView: SocialFeedGroup
            ) {
                // Guests are sent to login and no input is opened.
                if (RCUserClient.isLogin().not()) {
                    RCRouter.startLogin()
                    return
                }
                // The target is recorded before the dialog opens, so onCommend knows which item
                // the text belongs to.
                checkAndSafeInputDialog(commentAdapter, feedBean, socialView)
                // The input only opens when formatGroupId yields a non-null id.
                FeedBeanFormat.formatGroupId(feedBean)?.let {
                    mInputHelper?.comment(it)
                }
            }

            override fun onShareClick(feedBean: FeedBean) {
                onShowShareDialog(feedBean)
            }

            override fun onReplyClick(
                feedBean: FeedBean,
                commentAdapter: FeedCommentAdapter,
                socialView: SocialFeedGroup
            ) {
                // Binding mCommentSendManager makes replies sent from the activity's commentView
                // reach mCommentUploadCallback.
                if (mCommentHelper == null) {
                    val commentView: CommentView = (activity as MainActivity).commentView
                    commentView.bindMsgSendManager(mCommentSendManager)
                    mCommentHelper = CommentViewHelper(activity as MainActivity, commentView)
                }
                // Picks the id by content type. "diary-group" uses diary_group_id, "question" uses
                // the answer's answer_id, and anything else uses the moment's content_id, or an
                // empty string when there is no moment.
                val groupId = if (feedBean.contentType == "diary-group") {
                    feedBean.diary.diary_group_id
                } else if (feedBean.contentType == "question") {
                    feedBean.question_answer.answer.answer_id
                } else {
                    if (feedBean.moment != null) feedBean.moment.content_id else ""
                }
                // Stored so insertCommentData can update this item once the reply is sent.
                mCommentAdapter = commentAdapter
                mSocialView = socialView
                mCommentHelper?.show(feedBean.realType, groupId, 0)
            }
        })

        // Paired with removeCallback in onDestroy.
        mCommentSendManager.mCommonCallback.registerCallback(mCommentUploadCallback)

        mHeaderView = HorizontalUserExpandView(activity as BaseActivity)
        mAdapter.addHeaderView(mHeaderView)

    }

    override fun initData() {
        success.observe(this, Observer {
            onSuccess(it)
        })
        fail.observe(this, Observer {
            onFail(it)
        })

        // Starts the first load as soon as the observers are attached.
        refreshNewData()
    }

    //刷新失败
    private fun onFail(responseErrorInfo: RCResponseErrorInfo?) {
        // Ends both refresh and load-more states so neither indicator keeps spinning; the error
        // info itself is not used.
        refreshCusView.loadMoreSuccess()
        refreshCusView.refreshFail()
        mAdapter.loadMoreComplete()
    }

    //请求关注数据
    private fun loadFollowData(pageNumber: Int, pageCount: Int) {
        // Uses the mPageNumber field; the pageNumber argument is ignored.
        HomeModuleManager.get().getHomeFocus(mPageNumber, pageCount, success, fail)
    }


    private fun onSuccess(result: ArrayHttpRequestSuccessCall<FeedBean>) {
        // An empty page marks the refresh as failed. On a later page it also ends load-more, while
        // an empty first page leaves the existing list untouched.
        if (CheckUtils.isEmpty(result.base.data)) {
            refreshCusView.refreshFail()
            if (!result.checkIsFirst()) {
                mAdapter.loadMoreEnd()
            }
            return
        }
        mAdapter.loadMoreComplete()
        refreshCusView.refreshSuccess()

        // A first page matching the current list exactly is dropped without redrawing; otherwise
        // the list is cleared and rebuilt from this page.
        if (result.checkIsFirst()) {
            if (containsResult(result)) {
                return
            }
            mFollowDataList.clear()
        }
        mFollowDataList.addAll(result.base.data)
        mAdapter.setNewData(mFollowDataList)


        if (CheckUtils.isEmpty(result.base.data)) {
            mAdapter.loadMoreEnd()
        }


    }

    // Returns true only when both lists have the same size and the same getRealId at every
    // position. For example, [a,b] against [a,b] gives true, while [b,a] or [a,b,c] gives false.
    private fun containsResult(result: ArrayHttpRequestSuccessCall<FeedBean>): Boolean {
        if (result.base.data.size == mFollowDataList.size) {
            for (index in 0..mFollowDataList.lastIndex) {
                val left = mFollowDataList[index].getRealId()
                val right = result.base.data[index].getRealId()
                if (left != right) {
                    return false
                }
            }
            return true
        }
        return false
    }


    /**
     * 分享
     */
    private fun onShowShareDialog(feedBean: FeedBean) {
        // Anchors the popup at the bottom of the view with id parent, then fills in the share data
        // for this feed.
        mShareDialog.showAtLocation(findViewById(com.ym.base.R.id.parent) as ConstraintLayout, Gravity.BOTTOM, 0, 0)
        mShareDialog.withShareData(FeedBeanFormat.formatShareData(feedBean))
    }

    private fun checkAndSafeInputDialog(
        commentAdapter: FeedCommentAdapter,
        feedBean: FeedBean,
        socialView: SocialFeedGroup
    ) {

        // Overwritten on every click, even when the helper already exists, because the callback
        // reads it only when text is submitted.
        mInputTarget = Triple(feedBean, commentAdapter, socialView)
        if (mInputHelper == null) {
            // Built once and reused for every later comment click.
            mInputHelper = CommentInputDialogHelper.create(
                activity as BaseActivity,
                object : CommentInputDialogHelper.SimpleInputDialogCallback() {
                    override fun onCommend(
                        content: String,
                        images: List<LocalMedia>,
                        id: String
                    ) {
                        super.onCommend(content, images, id)
                        // Nothing is sent if no target has been recorded.
                        val target = mInputTarget ?: return
                        mCommentSendManager.sendComment(
                            null,
                            null,
                            id,
                            target.first.realType,
                            content,
                            images,
                            null
                        )
                        // Points the shared fields at this submission's item so insertCommentData
                        // updates the right list and counter.
                        mCommentAdapter = target.second
                        mSocialView = target.third

                        insertCommentData(content)
                    }

                    // Replies through this dialog only reach the base implementation; nothing is
                    // sent or inserted.
                    override fun onReply(
                        content: String,
                        images: List<LocalMedia>,
                        commendId: String
                    ) {
                        super.onReply(content, images, commendId)

                    }
                })
        }

    }

    // Appends the text to the current comment adapter and raises the reply count, e.g. from 3 to
    // 4. Each step is skipped when its field is null.
    private fun insertCommentData(content: String) {
        mCommentAdapter?.addCommentData(content)
        mSocialView?.let {
            it.replyItemView.count = it.replyItemView.count + 1
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the input dialog receives the results of activities it started.
        mInputHelper?.onActivityResult(requestCode, resultCode, data)
    }

    fun refreshNewData() {
        // The safe call makes this a no-op while the refresh view is not available.
        refreshCusView?.autoRefresh()
    }


    override fun onDestroy() {
        // Unregisters the upload callback before teardown, so the shared CommentUploadControl no
        // longer calls into this fragment.
        RCOptional.of(mCommentSendManager)
            .map<ClickRegisterHelperImpl<CommentUploadControl.OnCommentCallback>>(RCFunction { value: CommentUploadControl -> value.mCommonCallback })
            .ifPresent(RCConsumer { value: ClickRegisterHelperImpl<CommentUploadControl.OnCommentCallback> ->
                value.removeCallback(mCommentUploadCallback)
            })
        super.onDestroy()
    }


}
