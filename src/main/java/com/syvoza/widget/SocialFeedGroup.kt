/*
 * Shows the star count, comment count and starring users for one FeedBean. The values come from
 * the diary, the question answer or the top-level moment fields, depending on contentType. Call
 * bindData before anything else: it stores the activity, creates a single comment helper that
 * later binds reuse, fills in the counts and then attaches the click handlers. A star tap asks the
 * server to star or unstar and then changes the bean in place. A comment tap opens the helper with
 * a type and id taken from the bean.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.bean.FeedBean
import com.syvoza.ui.common.CommonModelManager
import com.syvoza.widget.comment.CommentView
import com.syvoza.widget.comment.CommentViewHelper
import com.ym.base.http.ApiService
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.widget.CommonCountTextView

import kotlinx.android.synthetic.main.rc_app_view_social_feed.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SocialFeedGroup : ConstraintLayout {

    private var mCommentHelper: CommentViewHelper? = null
    /**
     * Set again on every comment tap before show is called, so this default only matters if show
     * ran without a tap.
     */
    private var mCommentType: String = "diary-group"
    private lateinit var mActivity: BaseActivity

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.rc_app_view_social_feed, this)
    }

    fun bindData(feedBean: FeedBean, activity: BaseActivity) {
        mActivity = activity

        // Only the first bind creates the helper, so a reused view keeps the activity it was given
        // the first time.
        if (mCommentHelper == null) {
            mCommentHelper = CommentViewHelper(activity, CommentView(mActivity))
        }
        initData(feedBean)
        setEvent(feedBean)
    }

    private fun initData(bean: FeedBean) {
        initStarData(bean)
        when (bean.contentType) {
            "diary-group" -> {
                val diaryBean = bean.diary
                if (diaryBean != null) {
                    tvStar.setCount(diaryBean.star_count)
                    tvComment.setCount(diaryBean.comment_count)
                    feedUsersView.bindUsers(diaryBean.star_users)
                }
            }
            "question" -> {
                // When the answer is null, nothing here overwrites the top-level counts that
                // initStarData already set.
                if (bean.question_answer.answer != null) {
                    tvStar.setCount(bean.question_answer.answer!!.star_count)
                    tvComment.setCount(bean.question_answer.answer!!.comment_count)
                    feedUsersView.bindUsers(bean.question_answer.answer!!.star_users)
                }
            }
            else -> {//默认数据就是moment
                tvStar.setCount(bean.star_count)
                tvComment.setCount(bean.comment_count)
                if (bean.star_users != null) {
                    feedUsersView.bindUsers(bean.star_users)
                }
            }
        }
    }

    private fun initStarData(bean: FeedBean) {
        // Copies the nested star flag to the top-level is_star, because onBottomStarClick reads
        // only the top-level value when it toggles.
        bean.is_star = when (bean.contentType) {
            "diary-group" -> bean.diary?.is_star ?: bean.is_star
            "moment" -> bean.moment.is_star
            "question" -> bean.question_answer?.answer?.is_star ?: bean.is_star
            else -> bean.is_star
        }
        // Top-level counts are shown only when they are above zero. For diary and question types,
        // initData then replaces them with the nested counts.
        if (bean.star_count > 0) {
            tvStar.setCount(bean.star_count)
        }
        if (bean.comment_count > 0) {
            tvComment.setCount(bean.comment_count)
        }
        tvStar.isSelected = bean.is_star == 1
    }

    private fun setEvent(bean: FeedBean) {
        tvStar.onClick { onBottomStarClick(it as TextView, bean) }

        tvComment.onClick {
            // As the follow feed sends it: a video's comments are under "moment".
            mCommentType = if (bean.contentType == null) "moment" else bean.realType
            when (bean.contentType) {
                "diary-group" ->
                    onCountClick(bean.diary?.diary_group_id)
                "question" ->
                    onCountClick(bean.question_answer?.content_id)
                else -> onCountClick(bean.moment.content_id)
            }
        }
    }

    /**
     * 根据不同的数据实体 切换不同点赞状态
     */
    private fun onBottomStarClick(view: TextView, feedBean: FeedBean) {
        // Passes the diary, answer or moment to CommonModelManager, with false only for diaries,
        // and gives the result to isChangeSuccess.
        val changeStar = when (feedBean.contentType) {
            "diary-group" ->
                SingleInstanceProvider.get(CommonModelManager::class.java).changeStarState(feedBean.diary, false)
            "question" ->
                SingleInstanceProvider.get(CommonModelManager::class.java).changeStarState(feedBean.question_answer.answer, true)
            else ->
                SingleInstanceProvider.get(CommonModelManager::class.java).changeStarState(feedBean.moment, true)
        }
        CommonModelManager.isChangeSuccess(changeStar)
        val isStar = feedBean.is_star == 1
        val starId = when (feedBean.contentType) {
            "diary-group" ->
                feedBean.diary.diary_group_id
            "question" ->
                feedBean.question_answer.content_id
            else -> feedBean.moment.content_id
        }
        // The UI changes as soon as the request is queued, without waiting for the server to
        // answer. Example: is_star 1 and star_count 5 sends unstar, then sets is_star to 0 and the
        // label to "4". From a count of 1 the count drops to 0 and the label shows "赞". When the
        // user is logged out, nothing changes.
        if (changeStarState(isStar, starId, feedBean.contentType)) {
            feedBean.is_star = (if (isStar) 0 else 1)
            feedBean.star_count = (if (isStar) feedBean.star_count - 1 else feedBean.star_count + 1)
            view.isSelected = (!isStar)
            view.text = if (feedBean.star_count <= 0) "赞" else feedBean.star_count.toString()
            if (isStar) {
                feedUsersView.removeUser()
            } else {
                feedUsersView.addUser()
            }
        }
    }

    private fun onCountClick(commentId: String?) {
        mCommentHelper?.show(mCommentType, commentId, 0)
    }

    /**
     * Gives the share view to outside code, which attaches its own handlers.
     */
    val shareItemView: TextView
        get() {
            return tvShare
        }

    /**
     * Gives outside code the comment view, which already has the handler from setEvent.
     */
    val replyItemView: CommonCountTextView
        get() {
            return tvComment
        }

    /**
     * Returns false only when the user is not logged in. Otherwise it queues the request with a
     * callback that does nothing with the result and returns true right away.
     */
    private fun changeStarState(isStar: Boolean, starId: String, type: String): Boolean {
        if (!RCUserClient.isLogin()) {
            return false
        }
        if (isStar) {
            HttpClient.create(ApiService::class.java).unstar(starId, type)
                .enqueue(HttpCallback.NO_RESULT_DEF)
        } else {
            HttpClient.create(ApiService::class.java).star(starId, type)
                .enqueue(HttpCallback.NO_RESULT_DEF)
        }
        return true
    }

}
