/*
 * One shared stateless object serves every header, and each tap routes with only a title
 * parameter.
 */
package com.syvoza.ui.time_axis

import android.view.View
import com.syvoza.widget.ProductItemHeaderView
import com.ym.base.route.RCRouter

/**
 * 推荐商品 查看更多：打开不带筛选条件的商品列表
 */
object HotProductMoreClickListener : ProductItemHeaderView.OnItemMoreClickListener {

    override fun onItemClick(view: View) {
        RCRouter.start("rcat://Goods?title=推荐商品")
    }
}
