/*
 * Shows up to the five latest comments of a feed item, each under the commenter's name. setNewData
 * trims any incoming list, and addCommentData appends a comment built locally for the current
 * user, dropping the oldest row so the list stays at five.
 */
package com.syvoza.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.CommentContentBean
import com.syvoza.bean.FeedComment
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.user.RCUserClient
import kotlinx.android.synthetic.main.rc_app_item_feed_comment.view.*

class FeedCommentAdapter(data: MutableList<FeedComment>?) : BaseQuickAdapter<FeedComment, BaseViewHolder>(R.layout.rc_app_item_feed_comment, data) {


    override fun convert(helper: BaseViewHolder, item: FeedComment?) {
        item?.let {
            it.user?.let {
                helper.itemView.tvCommentUserName.text = "${it.user_name}："
            }
            helper.itemView.tvCommentContent.text = it.comment.comment_content
        }
    }

    override fun setNewData(data: MutableList<FeedComment>?) {
        data?.let {
            //因为列表数据是早的在上晚的下，所以做了处理
            super.setNewData(if (it.size > 5) data.subList(it.size - 5, it.size) else it)
        }
    }

    fun addCommentData(comment: String) {
        val data = FeedComment()
        val commentUser = RCOtherUserInfo()
        val userInfo = RCUserClient.getUserInfo()
        commentUser.user_name = userInfo.user_name
        data.user = commentUser

        //在评论有限显示上，更多的评论列表需要在详情显示
        //我们最多只在这里显示五条，所以超过五条之后需要吧数据移除一条
        if (data.comment != null) {
            data.comment.comment_content = comment
        } else {
            data.comment = CommentContentBean()
            data.comment.comment_content = comment
        }

        // At five rows, the oldest one at index 0 is removed before the new comment is appended at
        // the end, so the count stays at five.
        if (this.data.size >= 5) {
            remove(0)
        }
        addData(data)
    }
}
