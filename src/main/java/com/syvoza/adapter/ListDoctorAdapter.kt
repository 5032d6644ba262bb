/*
 * Shows a doctor list whose rows RankUIHelper fills. Tapping a row opens that doctor's detail
 * page, reports an ad click with the bean's position key, position value and ad id, and sends a
 * feed event numbered from one.
 */
package com.syvoza.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.DoctorBean
import com.syvoza.ui.ad.AdStatisticsManager
import com.syvoza.ui.rank.RankUIHelper
import com.ym.base.route.RCRouter
import com.ym.base.tools.LogUtil
import com.ym.base.tools.stastics.EventUtil
import java.util.Locale

/**
 * <pre>
 * @description:
 *     @desc  : 医生Adapter
 * </pre>
 */
class ListDoctorAdapter : BaseQuickAdapter<DoctorBean, BaseViewHolder>(R.layout.item_list_doctor) {


    /**
     * A null item leaves the row as it was last bound, because nothing is reset here.
     */
    override fun convert(helper: BaseViewHolder, item: DoctorBean?) {
        item?.let {
            RankUIHelper.adapterDoctorItem(helper, item)
        }
    }

    init {
        // The position is zero-based, so the event uses position + 1: the third row sends
        // doctors-feed-doctors3-click.
        setOnItemClickListener { _, view, position ->
            getItem(position)?.let {
                RCRouter.startDoctorDetail(view.context, it.user_id)
                //统计
                AdStatisticsManager.clickStatistics(it.position_key, it.position_value, it.ad_id)
                //统计点击
                EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "doctors-feed-doctors%d-click", position + 1))
                LogUtil.d("feeDeduction", "adpter:   医生id =" + it.user_id)
            }
        }
    }
}
