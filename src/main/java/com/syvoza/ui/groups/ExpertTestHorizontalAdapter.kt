/*
 * Binds feed items into horizontal expert test cards showing an expert mark, a month/day date, a
 * cover sized to its image ratio, a title, and the author's avatar and name. Tapping a card routes
 * to the item's target, and tapping the avatar opens that user's profile page.
 */
package com.syvoza.ui.groups

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.FeedBean
import com.syvoza.bean.MomentBean
import com.syvoza.tools.RCAppRouter
import com.ym.base.route.RCRouter
import com.ym.base.tools.ParseUtil
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.widget.RCUserAvatarView
import java.util.Locale

class ExpertTestHorizontalAdapter :BaseQuickAdapter<FeedBean, BaseViewHolder>(R.layout.rc_app_adapter_experttest_horizontal){

    /**
     * Registered in init, so every instance routes item taps. getItem can return null for a
     * position outside the data, hence the let.
     */
    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                var item = getItem(position)
                item?.let { RCRouter.start(it.target) }
            }

        })
    }

    override fun convert(helper: BaseViewHolder, item: FeedBean) {
        val imageView = helper.getView<ImageView>(R.id.iv_expert_test_mark)
        // The mark is shown only when recommend_expert is 1. GONE also removes its space from the
        // layout.
        if (item.moment.recommend_expert==1){
            imageView.visibility = View.VISIBLE
        }else{
            imageView.visibility = View.GONE
        }
        helper.setText(R.id.tv_expert_test_time,SimpleDateFormatUtil
            .parse(SimpleDateFormatUtil.parseServiceTime(item.moment.created_at),"MM/dd"))
        val moment: MomentBean =
            item.moment
        // Defaults stay empty when content or its cover is null, so the image and title still get
        // bound.
        var coverUrl=""
        var title=""
        moment.content.apply {
            this?.let {
                this.cover?.let { cover -> coverUrl = cover.thumbnail_url }
                title = this.article_title
            }
        }

        val iv_logo :ImageView= helper.getView<ImageView>(R.id.iv_logo)
        // The cover's width and height come from its URL. For example, 750 and 1000 give a ratio
        // of "750:1000". Locale.ROOT keeps the digits ASCII for ConstraintLayout.
        val parseCoverImgSize = ParseUtil.parseImgSizeByUrl(coverUrl)
        var params = iv_logo.layoutParams
        // Throws ClassCastException unless the logo sits directly inside a ConstraintLayout.
        params as ConstraintLayout.LayoutParams
        params.dimensionRatio = String.format(Locale.ROOT, "%d:%d",parseCoverImgSize.width,parseCoverImgSize.height)
        iv_logo.layoutParams = params
        RCImageLoader.loadNormalRound(iv_logo,coverUrl,mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))

        helper.setText(R.id.tv_moment_title,title)
        val userInfo = moment.user
        var userAvatarView = helper.getView<RCUserAvatarView>(R.id.ua_avatar)
        userAvatarView.bind(userInfo)
        helper.setText(R.id.tv_user_name,userInfo.user_name)
        // The listener is replaced on every bind, so a recycled view opens the profile of the user
        // it currently shows.
        userAvatarView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                RCAppRouter.toOtherUserCenter(mContext,userInfo.user_id)
            }

        })
    }

}
