/*
 * Binds each home banner entry into a scroll item: the entry's detail supplies the label, icon
 * image and route target. A tap picks where to go from that target or from the item's adapter
 * position. One exact name value shows a Lottie view in place of a loaded icon.
 */
package com.syvoza.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.MainImageBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Locale

class ScrollBannerAdapter330(data: List<HomeBannerBean>?) : BaseQuickAdapter<HomeBannerBean, BaseViewHolder>(R.layout.rc_app_adapter_home_scroll_banner_330, data) {

    override fun convert(helper: BaseViewHolder, item: HomeBannerBean?) {
        if (item != null) {
            val banner: MainImageBean = item.detail
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            tvContent.text = banner.name
            // Only that exact name shows the animation. Both views stay in the layout and only
            // swap visibility. INVISIBLE keeps the hidden view's space, so the item's size does
            // not change between the two cases.
            if (TextUtils.equals(banner.name, "变美方案")) {
                helper.getView<ImageView>(R.id.iv_icon).visibility = View.INVISIBLE
                helper.getView<LottieAnimationView>(R.id.lottieView).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                helper.getView<LottieAnimationView>(R.id.lottieView).visibility = View.INVISIBLE
                RCImageLoader.loadNormal(helper.getView<ImageView>(R.id.iv_icon), banner.image)
            }

            // The branch is chosen when the item is tapped, not when it is bound. The doctors
            // target wins at any position. Otherwise position 0 routes to the target, and position
            // 1 opens the scheme screen. Any other position opens the classify screen; at position
            // 3, for example, it logs "tabhome-newclassify-3-new".
            helper.itemView.onClick {
                if (TextUtils.equals(banner.target, "rcat://Doctors")) {
                    RCRouter.startDoctors(helper.itemView.context, null, 2)
                } else if (helper.adapterPosition == 0) {
                    RCRouter.start(banner.target)
                    EventUtil.sendEvent(helper.itemView.context, "tabhome-ai-new")
                } else if (helper.adapterPosition == 1) {
                    RCRouter.startScheme()
                } else {
                    RCRouter.startNewClassifyActivity(helper.itemView.context, banner.target, banner.name)
                    EventUtil.sendEvent(helper.itemView.context, String.format(Locale.getDefault(), "tabhome-newclassify-%d-new", helper.adapterPosition))
                }
            }
        }
    }
}
