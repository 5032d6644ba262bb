/*
 * Binds HomeBannerBean rows into a hot-item list, showing each detail's image and name. Taps on a
 * row's constraint layout go to the caller's lambda with the item and its position, after too-fast
 * repeat clicks are dropped.
 */
package com.syvoza.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.HomeBannerBean
import com.ym.base.tools.NoDoubleClickUtils
import com.ym.base.tools.imageloader.RCImageLoader

class HotProAdapter : BaseQuickAdapter<HomeBannerBean, BaseViewHolder>(R.layout.adapter_search_hot_pro) {

    /**
     * The host sets this; while it is null, taps do nothing.
     */
    var onItemClickedListener: ((HomeBannerBean?, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: HomeBannerBean?) {
        item?.let {
            item.detail.let {
                val iv = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
                RCImageLoader.loadNormal(iv, it.image)
                val tv = helper.itemView.findViewById<TextView>(R.id.tv_name)
                tv.text = it.name
            }
        }

        // The listener is attached even when item is null, so the lambda can receive null.
        // adapterPosition is read at tap time, so it gives the row's current position.
        helper.itemView.findViewById<ConstraintLayout>(R.id.mConstHotPro).setOnClickListener {
            if (NoDoubleClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            onItemClickedListener?.invoke(item, helper.adapterPosition)
        }
    }

}
