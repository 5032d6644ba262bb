/*
 * Binds topic content items of three item types into one shared row layout and handles their taps
 * inside the adapter. The init block registers that layout for each type and installs an item
 * click listener that opens a detail screen by itemType. convert sends types 2, 3 and 5 to
 * initComment, which picks a thumbnail and text by content_type, fills the user row, and wires the
 * star counter and avatar. A star tap updates the item in place before the counter is redrawn.
 * Avatar taps, and star taps only when they add a star, are also passed on to the adapter's
 * external child click listener.
 */
package com.syvoza.ui.topic.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.topic.ContentBean
import com.syvoza.tools.RCAppRouter
import com.syvoza.ui.article.ArticleDetailNative02Activity
import com.syvoza.ui.dynamic.DynamicDetailActivity
import com.syvoza.ui.home.HomeModuleManager
import com.ym.base.adapter.RCBaseMultiQuickAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.user.RCUserClient
import com.ym.base.widget.CommonCountTextView
import com.ym.base.widget.RCUserAvatarView

/**
 * Adapter for the first three topic items. Moment, article and video items share one layout and
 * are told apart by content_type when bound.
 */
class FirstThreeTopicAdapter(data: MutableList<ContentBean>) : RCBaseMultiQuickAdapter<ContentBean, BaseViewHolder>(data) {

    init {
        addItemType(ContentBean.TYPE_MOMENT_INT, R.layout.rc_app_adapter_topic_firstthree)
        addItemType(ContentBean.TYPE_ARTICLE_INT, R.layout.rc_app_adapter_topic_firstthree)
        addItemType(ContentBean.TYPE_VIDEO_INT, R.layout.rc_app_adapter_topic_firstthree)//视频
        /**
         *  条目点击直接在adapter内部处理
         *  收藏和点击头像事件同时回调给外部的子控件点击监听
         *  */
        onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // Type 5 rows open nothing on tap; type 2 opens the moment detail and type 3 the
            // article detail, both keyed by content_id. A null item or any other type does
            // nothing.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item: ContentBean? = getItem(position)
                if (item != null && item.itemType == 5) {
                    return
                }
                if (item != null && item.itemType == 2) {
                    val intent = Intent(mContext, DynamicDetailActivity::class.java)
                    intent.putExtra("content_id", item.content_id)

                    mContext.startActivity(intent)
                } else if (item != null && item.itemType == 3) {

                    val intent = Intent(mContext, ArticleDetailNative02Activity::class.java)
                    intent.putExtra("content_id", item.content_id)

                    mContext.startActivity(intent)
                }
            }
        }

    }

    /**
     * Types 2, 3 and 5 get the full binding; any other type keeps the layout as inflated, since
     * initDef sets nothing.
     */
    override fun convert(helper: BaseViewHolder, item: ContentBean?) {
        if (item == null) throw NullPointerException()
        when (item.itemType) {
            2, 3, 5 -> initComment(helper, item)//2、3、5分别是官方热点的动态、文章、视频
            else -> initDef(helper)
        }
    }

    /**
     * The child listener is read once at bind time, so the click closures below forward to the
     * listener that was set when this row was bound.
     */
    private fun initComment(helper: BaseViewHolder, item: ContentBean) {
        val childClickListener = onItemChildClickListener
        val moment = item.moment
        val briefArticle = item.brief_article

        val type = item.content_type
        var logoUrl: String? = null
        var message: String? = null
        // The video badge is hidden first because rows are recycled; only the video branch turns
        // it back on.
        helper.setVisible(R.id.iv_video, false)
        // article 文章, moment 动态, video 视频
        when (type) {
            "video" -> {

                val album = moment?.album
                val logo = album?.cover
                helper.setVisible(R.id.iv_video, true)
                if (item.content_type == "video") {
                    if (logo != null) logoUrl = logo.thumbnail_url
                } else {
                    if (logo != null) logoUrl = logo.thumbnail_url
                }

                if (moment != null) message = moment.moment_content

            }

            "moment" -> {
                val album = moment?.album
                val logo = album?.cover
                if (logo != null) logoUrl = logo.thumbnail_url

                if (moment != null) message = moment.moment_content
            }

            "article" -> {
                val album = briefArticle?.album
                val logo = album?.cover
                if (logo != null) logoUrl = logo.thumbnail_url

                if (briefArticle != null) message = briefArticle.article_content_brief
            }
        }

        val ivLogo: ImageView = helper.getView(R.id.iv_logo)
        if (!logoUrl.isNullOrEmpty()) {
            RCImageLoader.loadNormal(ivLogo, logoUrl)
        } else {
            // Cancels a load still pending from the row's earlier item before the logo is emptied.
            RCImageLoader.clear(ivLogo)
            ivLogo.setImageDrawable(null)
        }
        val tvContent = helper.getView<TextView>(R.id.tv_title)
        tvContent.text = message
        tvContent.maxLines = 1
        val user = item.user
        val groupView = helper.getView<View>(R.id.user_group)
        // With no user the user group is hidden and binding stops here, skipping the star and
        // avatar setup below.
        if (user == null) {
            groupView.visibility = View.GONE
            return
        }
        groupView.visibility = View.VISIBLE
        val avatarView = helper.getView<RCUserAvatarView>(R.id.av_user_icon)
        avatarView.bind(user)
        helper.setText(R.id.tv_user_name, user.user_name)
        // An is_star of 1 means starred; any other value, null included, selects the counter off.
        val isStared = item.is_star == 1
        val starCount = helper.getView<CommonCountTextView>(R.id.tv_count)
        starCount.isSelected = isStared
        starCount.setCount(item.star_count!!)
        starCount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // State is read from the item at tap time rather than from isStared captured at
                // bind, because each tap flips the item in place.
                val isStarBefore = item.is_star == 1 // =1说明当前已经收藏了

                if (RCUserClient.isLogin()) {
                    // The change request carries the new state, then the item is flipped locally
                    // so the counter is redrawn at once from the count and flag that
                    // toggleRealStarState leaves on the item.
                    HomeModuleManager.get().changeStarState(mContext, !isStarBefore, item)
                    //预先修改数据。
                    item.toggleRealStarState()
                    val countTextView = v as CommonCountTextView
                    countTextView.setCount(item.star_count!!)
                    countTextView.isSelected = item.is_star == 1
                    // Only a new star is forwarded to the external listener. adapterPosition is
                    // read at tap time, so it matches the row's current place in the list.
                    if (!isStarBefore) {
                        childClickListener?.onItemChildClick(
                                this@FirstThreeTopicAdapter, v, helper.adapterPosition)
                    }
                } else {
                    // Guests are sent to login and the item is left unchanged.
                    RCRouter.startSelectLoginActivity(mContext)
                }
            }
        })
        // The external listener is told first, then the other user's center opens with the user id
        // as a string.
        avatarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                childClickListener?.onItemChildClick(this@FirstThreeTopicAdapter, v, helper.adapterPosition)
                RCAppRouter.toOtherUserCenter(mContext, user.user_id.toString())
            }
        })
    }

    private fun initDef(helper: BaseViewHolder) {
    }


}
