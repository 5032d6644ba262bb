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
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Locale

class ScrollBannerAdapter(data: List<HomeBannerBean>) : BaseQuickAdapter<HomeBannerBean, BaseViewHolder>(R.layout.rc_app_adapter_home_scroll_banner, data) {

    override fun convert(helper: BaseViewHolder, item: HomeBannerBean?) {
        item?.let {
            item.detail.let { detail ->
                helper.itemView.findViewById<TextView>(R.id.tv_content).let { v ->
                    v.text = item.detail.name
                }
                // Both branches set the visibility of both views, so a recycled row never keeps
                // the other case's state.
                if (TextUtils.equals(detail.name, "免费咨询")) {
                    helper.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
                    helper.itemView.findViewById<LottieAnimationView>(R.id.lottieView).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                    // INVISIBLE keeps the Lottie view's space in the layout, while the
                    // free-consult branch uses GONE to remove the icon's space.
                    helper.itemView.findViewById<LottieAnimationView>(R.id.lottieView).visibility = View.INVISIBLE
                    RCImageLoader.loadNormal(helper.itemView.findViewById(R.id.iv_icon), item.detail.image)
                }
                // This replaces the click handler on every bind. adapterPosition is read when the
                // tap happens, so the first tool sends tabhome-fast-tool-1-new.
                helper.itemView.onClick {
                    EventUtil.sendEvent(helper.itemView.context, String.format(Locale.getDefault(), "tabhome-fast-tool-%d-new", helper.adapterPosition + 1))
                    // The target comes from the detail captured at bind time, not re-read from the
                    // adapter's data.
                    val target = detail.target
                    if (TextUtils.equals(target, "rcat://Doctors")) {
                        RCRouter.startDoctors(helper.itemView.context, null, 2)
                    } else {
                        RCRouter.start(target)
                    }
                }

            }


        }
    }


}
