/*
 * Binds ProductBean rows through RCUiItemHelper and can draw a rank number from each row's layout
 * position. The high-grade mark shows only when is_highgrade is 1. Row taps open the product
 * detail, request the item's click URL, report the ad click and send a feed event numbered from
 * one.
 */
package com.syvoza.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ProductBean
import com.syvoza.tools.AdRequestUtil
import com.syvoza.tools.RCUiItemHelper
import com.syvoza.tools.UIHelperView
import com.syvoza.ui.ad.AdStatisticsManager
import com.ym.base.route.RCRouter
import com.ym.base.tools.stastics.EventUtil
import java.util.Locale

class ListPersonAdapter : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.rc_app_adapter_recommend_product_item) {

    //是否显示排名标
    var mIsShowRanMark: Boolean = false

    override fun convert(helper: BaseViewHolder, item: ProductBean?) {
        RCUiItemHelper.recommendCovert(mContext, helper, item)
        if (mIsShowRanMark) {
            // layoutPosition is the row's place in the current layout, so the rank number follows
            // the order on screen.
            UIHelperView.rankNumber(helper.layoutPosition, helper.getView(R.id.tv_rank) as TextView)
        }
        val markImageView = helper.getView<ImageView>(R.id.ic_hight_grade_mark)

        // With a null item the mark keeps whatever visibility the recycled row had before.
        item?.apply {
            if (is_highgrade == 1) {
                markImageView.visibility = View.VISIBLE
            } else {
                markImageView.visibility = View.GONE
            }

        }

    }

    /**
     * 是否显示排名标示
     * @param isShowRanMark true 显示 false 不显示
     */
    fun isShowRanMark(isShowRanMark: Boolean) {
        mIsShowRanMark = isShowRanMark
    }


    init {
        // The ranking mark is on by default. Calling isShowRanMark(false) turns it off, but only
        // rows bound after the call change.
        mIsShowRanMark = true

        setOnItemClickListener { _, view, position ->
            getItem(position)?.let {
                RCRouter.startProductDetail(view.context, it.product_id, null, null)
                //点击统计广告接口
                AdRequestUtil.instance.requestAdUrl(it.click_url)
                //统计
                AdStatisticsManager.clickStatistics(it.position_key, it.position_value, it.ad_id)
                // Position 0 sends people-feed-people1-click.
                EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "people-feed-people%d-click", position + 1))
            }
        }
    }
}
