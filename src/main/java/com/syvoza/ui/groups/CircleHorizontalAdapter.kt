/*
 * Shows each circle as a rounded icon with its name, and opens that circle's detail screen when a
 * row is tapped, passing the tapped item's name and id as text.
 */
package com.syvoza.ui.groups

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.circle_expert.CircleBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader

/**
 * 圈子 适配器
 */
class CircleHorizontalAdapter : BaseQuickAdapter<CircleBean, BaseViewHolder>(R.layout.rc_app_adapter_cicle_horizontal) {
    init {
        // The listener is registered once in init, so every instance handles taps by looking up
        // the item at the tapped position with getItem.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val data: CircleBean? = getItem(position)
                RCRouter.startToCircleDetailActivity(mContext, data?.circle_name, data?.circle_id.toString())
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: CircleBean?) {

        val ivCircle = helper.getView<ImageView>(R.id.iv_circle)
        val tvCircleName = helper.getView<TextView>(R.id.tv_circle_name)
        // A null item leaves the row's views as they were, since both bindings sit inside let.
        item?.let {
            RCImageLoader.loadNormalRound(ivCircle, it.icon,mContext.resources.getDimensionPixelOffset(R.dimen.dp_10))
            tvCircleName.text = it.circle_name
        }

    }
}
