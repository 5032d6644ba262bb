/*
 * Fills one grid cell per time-axis entry: the server created_at is parsed and shown as month/day,
 * and the image is drawn through a person-shaped mask. Tapping the cell routes to that entry
 * user's time axis.
 */
package com.syvoza.ui.time_axis.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.widget.MaskImage

class RCPersonTimeAxisAdapter : BaseQuickAdapter<TimeAxisListBean.ListBean, BaseViewHolder>(R.layout.rc_app_adapter_person_time_axis) {
    override fun convert(helper: BaseViewHolder, item: TimeAxisListBean.ListBean?) {
        item?.apply {
            helper.setText(R.id.tv_time, SimpleDateFormatUtil.parse(SimpleDateFormatUtil.parseServiceTime(this.created_at), "MM/dd"))
            RCImageLoader.loadMark(helper.getView<MaskImage>(R.id.iv_thum), this.image, R.drawable.rc_app_icon_person_mask)
            // setGone shows the play badge only when the entry has a vid, so video entries are
            // marked and picture entries are not.
            helper.setGone(R.id.iv_play, this.vid != null)
            helper.itemView.setOnClickListener {
                RCRouter.startTimeAxis(item.user_id)

            }
        }

    }
}
