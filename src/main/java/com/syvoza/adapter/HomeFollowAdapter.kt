/*
 * Renders feed entries for a follow-style list, picking a rendering path from each entry's
 * contentType: moment/article/video, question, or diary-group. Each path fills the shared author
 * header, shows one of the two content views (release content or question answer), and then wires
 * the social area. The social step builds a fresh comment adapter for each bind. It sends comment,
 * reply and share taps to an externally set callback, while taps on the row or its comments open a
 * detail screen chosen by itemType.
 */
package com.syvoza.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.FeedBean
import com.syvoza.bean.video.VideoBean
import com.syvoza.ui.home.adapter.FeedCommentAdapter
import com.syvoza.widget.SocialFeedGroup
import com.ym.base.IChangeFocusState
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.optional.RCOptional
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserInfo
import kotlinx.android.synthetic.main.rc_app_item_home_follow.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class HomeFollowAdapter(data: MutableList<FeedBean>?,
                        var type: Int? = null) : BaseQuickAdapter<FeedBean, BaseViewHolder>(R.layout.rc_app_item_home_follow, data) {

    /**
     * Stays null until setOnFollowEventCallback is called; until then, comment, reply and share
     * taps do nothing because every use goes through a safe call.
     */
    private var mFollowEventCallback: FollowEventCallback? = null

    /**
     * An omitted or null type becomes TYPE_FOLLOW, so type is non-null right after construction.
     */
    init {
        if (type == null) {
            type = TYPE_FOLLOW
        }
    }

    companion object {
        /**
         * 首页关注
         */
        const val TYPE_FOLLOW = 0

        /**
         * 问答问题回答
         */
        const val TYPE_QUESTION_ANSWER = 1

        /**
         * Each method receives the comment adapter and SocialFeedGroup that initSocial created for
         * the tapped row, so a handler works on that row's own instances.
         */
        interface FollowEventCallback {
            /**
             * 评论
             */
            fun onCommentClick(feedBean: FeedBean, commentAdapter: FeedCommentAdapter, socialView: SocialFeedGroup)

            /**
             * 回复
             */
            fun onReplyClick(feedBean: FeedBean, commentAdapter: FeedCommentAdapter, socialView: SocialFeedGroup)

            /**
             * 转发
             */
            fun onShareClick(feedBean: FeedBean)
        }
    }

    override fun convert(helper: BaseViewHolder, item: FeedBean?) {
        item?.let {
            // Any other contentType, including null, rebinds nothing, so the holder keeps whatever
            // an earlier item bound into it.
            when (item.contentType) {

                "moment", "article", "video" -> {
                    initMomentView(item = it, helper = helper)
                }

                "question" -> {
                    initQuestionView(item = it, helper = helper)
                }
                "diary-group" -> {
                    initDiaryView(it, helper)
                }
            }
        }

    }

    private fun initQuestionView(item: FeedBean, helper: BaseViewHolder) {
        //用户信息
        initUserView(item.question_answer.user, helper, item.question_answer.created_at)
        //社交
        when (item.question_answer.answer) {
            // With no answer, the social group is hidden and initSocial is not called for this
            // item.
            null -> {
                helper.itemView.groupSocial.visibility = View.GONE
            }
            else -> {
                helper.itemView.groupSocial.visibility = View.VISIBLE
                initSocial(item, helper)
            }
        }
        //内容
        helper.itemView.feedReleaseContentView.visibility = View.GONE
        // Both content views are set explicitly because a recycled holder may have last shown the
        // other content type.
        helper.itemView.feedQuestionAnswerView.visibility = View.VISIBLE
        helper.itemView.feedQuestionAnswerView.bindData(item.question_answer)
    }

    private fun initMomentView(item: FeedBean, helper: BaseViewHolder) {
        //用户信息
        initUserView(item.moment.user, helper, item.moment.created_at)
        //内容
        initContent(item, helper)
        //社交
        initSocial(item, helper)
    }

    private fun initDiaryView(feedBean: FeedBean?, helper: BaseViewHolder) {
        if (feedBean == null) return
        // A diary-group item without a diary returns before anything is bound.
        val diary = feedBean.diary ?: return
        helper.itemView.visibility = View.VISIBLE
        //用户信息
        initUserView(diary.user, helper, diary.created_at)
        //内容
        helper.itemView.feedReleaseContentView.visibility = View.VISIBLE
        helper.itemView.feedQuestionAnswerView.visibility = View.GONE
        helper.itemView.feedReleaseContentView.bindContent(feedBean)
        //社交
        initSocial(feedBean, helper)
    }

    private fun initUserView(bean: RCOtherUserInfo, helper: BaseViewHolder, createTime: String?) {
        // Author fields are copied into an RCUserInfo because person_Info is bound from that type,
        // not from RCOtherUserInfo.
        var userInfo = RCUserInfo()
        userInfo.apply {
            user_id = bean?.user_id
            user_photo = bean?.user_photo
            im_uuid = bean?.im_id
            user_name = bean?.user_name
            user_type = bean?.user_type
            cert_attr = bean?.cert_attr
        }
        helper.itemView.apply {
            person_Info.withData(userInfo)
            person_Info.withDesc(SimpleDateFormatUtil.getTimeStamp(createTime), "")
            // Logged-out users always see the follow button. Logged-in users see it unless
            // is_focus is 1 or the author's user_id equals their own; for example, is_focus 0 on
            // another user's post shows it.
            attentionView.visibility = if (RCUserClient.isLogin()) {
                if (bean!!.is_focus == 1 || TextUtils.equals(bean.user_id, RCUserClient.getUserId())) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
            // The follow button is bound to the author object itself, seen through
            // IChangeFocusState.
            attentionView.bindFocus(bean as IChangeFocusState)
        }
    }

    private fun initContent(item: FeedBean, helper: BaseViewHolder) {
        helper.itemView.feedReleaseContentView.visibility = View.VISIBLE
        helper.itemView.feedQuestionAnswerView.visibility = View.GONE
        helper.itemView.feedReleaseContentView.bindContent(item)
    }

    private fun initSocial(feedBean: FeedBean, helper: BaseViewHolder) {
        helper.itemView.groupSocial.visibility = View.VISIBLE
        // A new adapter is made on every bind, so a recycled row never shows the previous item's
        // comments; this same instance is handed to the callbacks.
        val commentAdapter = FeedCommentAdapter(arrayListOf())
        helper.itemView.layout_comment.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }
        when {
            // An empty or missing comment list hides the list; the adapter is attached either way.
            CheckUtils.isEmpty(feedBean.comment) -> helper.itemView.layout_comment.visibility = View.GONE
            else -> {
                helper.itemView.layout_comment.visibility = View.VISIBLE
                commentAdapter.setNewData(feedBean.comment)
            }
        }

        helper.itemView.tvInput.onClick {
            onInputClick(feedBean, commentAdapter, helper)
        }

        helper.itemView.socialFeedGroup.apply {
            bindData(feedBean, context as BaseActivity)
            shareItemView.onClick {
                mFollowEventCallback?.onShareClick(feedBean)
            }
            replyItemView.onClick {
                mFollowEventCallback?.onReplyClick(feedBean, commentAdapter, helper.itemView.socialFeedGroup)
            }
        }
        // Tapping the row, the comment list, or a single comment all lead to the same detail
        // navigation.
        helper.itemView.onClick {
            onRuterDetail(feedBean, helper.itemView.context)
        }
        helper.itemView.layout_comment.onClick {
            onRuterDetail(feedBean, helper.itemView.context)
        }

        commentAdapter.setOnItemClickListener { adapter, view, position ->
            onRuterDetail(feedBean, helper.itemView.context)
        }
    }

    private fun onRuterDetail(feedBean: FeedBean?, context: Context) {
        feedBean?.let {
            // A video opens the video list with the first video, if any. A question answer opens
            // question detail by content_id. Everything else is routed by target.
            when (it.itemType) {
                FeedBean.TYPE_VIDEO_INT -> {
                    RCRouter.startVideoList(context,
                            it.target, getVideo(it))
                }
                FeedBean.TYPE_QUESTION_ANSWER_INT -> {
                    RCRouter.startQuestionDetail(context, it.question_answer.content_id)
                }
                else -> {
                    RCRouter.start(it.target)
                }
            }

        }
    }

    private fun onInputClick(feedBean: FeedBean, commentAdapter: FeedCommentAdapter, helper: BaseViewHolder) {
        // Because of the safe call inside let, this is a no-op when no callback has been set.
        mFollowEventCallback.let {
            it?.onCommentClick(feedBean, commentAdapter, helper.itemView.socialFeedGroup)

        }
    }

    /**
     * Replaces any earlier callback; rows bound before this call read the field when tapped, so
     * they use the new one.
     */
    fun setOnFollowEventCallback(callback: FollowEventCallback) {
        this.mFollowEventCallback = callback
    }

    private fun getVideo(bean: FeedBean): VideoBean? {
        // Walks moment → content → videos and returns the first video; the filter turns an empty
        // list into null instead of indexing it.
        return RCOptional.ofNullable(bean.moment)
                .map { moment -> moment.content }
                .map { content -> content.videos }
                .filter { list -> !CheckUtils.isEmpty(list) }.map { list -> list[ 0 ] }
                .orElse(null)
    }
}
