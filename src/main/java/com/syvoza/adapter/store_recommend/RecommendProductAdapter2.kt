/*
 * Shows recommended products in a list and handles taps on them. Each row is filled by
 * UIItemHelperProduct.convertRecommend, then a high-grade mark is shown or hidden. A tap on a row
 * sends the item to the registered callback if one is set, opens it through RCUiItemHelper,
 * requests its click_url and records click statistics. A callback set with registerEventCallback
 * only receives taps that happen after it is set.
 */
package com.syvoza.adapter.store_recommend

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ProductBean
import com.syvoza.tools.AdRequestUtil
import com.syvoza.tools.RCUiItemHelper
import com.syvoza.tools.ui.item.UIItemHelperProduct
import com.syvoza.ui.ad.AdStatisticsManager
import com.ym.base.adapter.RCBaseQuickAdapter

open class RecommendProductAdapter2 :
    RCBaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.rc_app_adapter_recommend_product_item2) {

    private var mEventCallback: EventClickCallback? = null

    init {
        setOnItemClickListener { adapter, view, position ->
            getItem(position).let {
                mEventCallback?.onItemClick(it)
                RCUiItemHelper.recommendItemClick(view.context, it)
                // The click_url, position_key, position_value and ad_id values are read with safe
                // calls because getItem may return null.
                AdRequestUtil.instance.requestAdUrl(it?.click_url)

                // 统计
                AdStatisticsManager.clickStatistics(it?.position_key, it?.position_value, it?.ad_id)
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: ProductBean?) {
        UIItemHelperProduct.convertRecommend(helper, item, mContext)

        // 更新高等级标签可见
        val realView = helper.getView<ImageView>(R.id.ic_hight_grade_mark)
        // When item is null the mark's visibility is left unchanged, so a reused row keeps the
        // state it had before.
        item?.let {
            // Only the value 1 shows the mark; 0, 2 or any other value hides it and removes it
            // from the layout with GONE.
            if (it.is_highgrade == 1) {
                realView.visibility = View.VISIBLE
            } else {
                realView.visibility = View.GONE
            }
        }
    }

    fun registerEventCallback(callback: EventClickCallback) {
        this.mEventCallback = callback
    }

    interface EventClickCallback {

        fun onItemClick(bean: ProductBean?)

    }
}
