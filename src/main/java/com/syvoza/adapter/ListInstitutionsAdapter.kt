/*
 * Lists hospitals, with rows filled by RankUIHelper. A row tap opens the hospital detail, reports
 * the ad click and sends a feed event numbered from one. A tap on the row's consult view opens a
 * hospital chat instead, with an automatic greeting built from the hospital's user name.
 */
package com.syvoza.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.HospitalBean
import com.syvoza.tools.RCAppRouter
import com.syvoza.ui.ad.AdStatisticsManager
import com.syvoza.ui.rank.RankUIHelper
import com.ym.base.route.RCRouter
import com.ym.base.tools.stastics.EventUtil
import com.ym.chat.tools.RCIMAutoSendMsgController
import java.util.Locale

/**
 * <pre>
 * @description:
 *     @desc  : 排行榜医院数据
 * </pre>
 */
class ListInstitutionsAdapter : BaseQuickAdapter<HospitalBean, BaseViewHolder>(R.layout.item_list_institutions) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This is registered on every bind so that taps on the consult view reach the item-child
        // listener below instead of the row listener.
        holder.addOnClickListener(R.id.tv_consult)

    }

    override fun convert(helper: BaseViewHolder, item: HospitalBean?) {
        item?.let {
            RankUIHelper.adapterHospitalItem(helper, it)
        }
    }

    init {
        setOnItemClickListener { _, view, position ->
            getItem(position)?.let {
                RCRouter.startHospitalDetail(view.context, it.user_id)
                AdStatisticsManager.clickStatistics(it.position_key, it.position_value, it.ad_id)
                // The first row, at position 0, sends hospital-feed-hospital1-click.
                EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "hospital-feed-hospital%d-click", position + 1))
            }
        }
        setOnItemChildClickListener { _, view, position ->
            val hospitalBean = getItem(position)
            // Only the consult view was registered as a child, so other ids do nothing here.
            if (view.id == R.id.tv_consult) {
                RCAppRouter.toHospitalChat(mContext, hospitalBean!!, RCIMAutoSendMsgController.get().getAutoSendHospitalHello(hospitalBean?.user_name))
            }
        }
    }
}
