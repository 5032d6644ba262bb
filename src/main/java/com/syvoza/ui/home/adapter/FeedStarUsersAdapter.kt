/*
 * Shows the avatars of users who starred a feed item as circles, falling back to the default head
 * portrait when a user has no photo.
 */
package com.syvoza.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.StarUserBean
import com.ym.base.tools.imageloader.RCImageLoader
import kotlinx.android.synthetic.main.rc_app_adapter_star_users.view.*

class FeedStarUsersAdapter(data: MutableList<StarUserBean>?) : BaseQuickAdapter<StarUserBean ,BaseViewHolder>(R.layout.rc_app_adapter_star_users,data) {

    override fun convert(helper: BaseViewHolder, item: StarUserBean?) {
        item?.let {
            // Both branches set the image, so a reused row never keeps the previous user's avatar.
            if (it.user_photo != null) {
                RCImageLoader.loadNormalCircle(helper.itemView.ivUser,it.user_photo)
            } else {
                helper.itemView.ivUser.setImageResource(R.drawable.default_head_portrait)
            }
        }
    }
}
