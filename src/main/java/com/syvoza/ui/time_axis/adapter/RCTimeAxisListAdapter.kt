/*
 * Binds time-axis entries into cells that switch between a top and a bottom layout by position
 * parity. Each bind points mStarView at the star view of the visible half, sets it from is_star,
 * and forwards later taps on it to the TimeAxisEvent handler. That handler is registered through
 * bindEvent. Tapping a cell builds a one-item preview list and opens the preview screen. The click
 * on tv_has_more is left to the adapter's child-click listener.
 */
package com.syvoza.ui.time_axis.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.ui.time_axis.TimeAxisExpendPicturePreviewActivity
import com.syvoza.ui.time_axis.model.TimeAxisListBean.ListBean
import com.ym.base.bean.RCImagePreviewBean
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.widget.RCSelectTextView

import java.util.ArrayList

class RCTimeAxisListAdapter : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.rc_app_adapter_time_axis_list) {

    /**
     * Shared across all rows and overwritten on every convert call, so it is only a working
     * reference to the current row's star view. It is not per-row state.
     */
    private var mStarView: RCSelectTextView? = null
    /**
     * Stays null until bindEvent is called; before that, star taps are dropped by the safe call.
     */
    private var mTimeAxisEvent: TimeAxisEvent? = null
    override fun convert(helper: BaseViewHolder, item: ListBean?) {
        item?.apply {
            // Odd positions show the bottom layout, even positions the top layout
            if (helper.adapterPosition % 2 != 0) {
                RCImageLoader.loadNormal(helper.getView<ImageView>(R.id.iv_head_bottom), this.image)
                helper.setText(R.id.tv_bottom_time, SimpleDateFormatUtil.serviceTimeSplitSaveYMD(item.created_at))
                helper.getView<View>(R.id.top_layout).visibility = View.GONE
                helper.getView<View>(R.id.bottom_layout).visibility = View.VISIBLE
                mStarView = helper.getView(R.id.tv_star_bottom)
                helper.setGone(R.id.iv_bottom_play, this.vid != null)
            } else {
                RCImageLoader.loadNormal(helper.getView<ImageView>(R.id.iv_head_top), this.image)
                helper.setText(R.id.tv_top_time, SimpleDateFormatUtil.serviceTimeSplitSaveYMD(item.created_at))
                helper.getView<View>(R.id.top_layout).visibility = View.VISIBLE
                helper.getView<View>(R.id.bottom_layout).visibility = View.GONE
                mStarView = helper.getView(R.id.tv_star_top)
                helper.setGone(R.id.iv_top_play, this.vid != null)
            }
            helper.addOnClickListener(R.id.tv_has_more)
            // The listener reads helper.adapterPosition when tapped, not at bind time, so the
            // position it reports reflects any moves since binding.
            mStarView?.apply {
                this.setSelect(item.is_star != 0)
                bindSelect(object : RCSelectTextView.Companion.OnSelect {
                    override fun select(isSelect: Boolean) {
                        mTimeAxisEvent?.onStar(isSelect, helper.adapterPosition, item)
                    }
                })
            }
            // Only the final data item shows the more button. For example, with 5 items lastIndex
            // is 4, so only position 4 is visible.
            helper.setGone(R.id.tv_has_more, helper.adapterPosition == mData.lastIndex)

            helper.itemView.setOnClickListener {
                val arrayList = ArrayList<RCImagePreviewBean>()
                val previewBean = RCImagePreviewBean()
                // For a video entry the path is play_url, with a fixed placeholder text when video
                // is null. For a picture entry it is the image.
                previewBean.path = if (this.vid != null) this.video?.play_url
                        ?: "无效视频" else this.image
                previewBean.isVideo = this.vid != null
                arrayList.add(previewBean)
                // mContext must be an Activity, or this cast throws on click.
                TimeAxisExpendPicturePreviewActivity.startWithShare(mContext as Activity, arrayList, 0, item, item.axis_id)
            }

        }
    }

    /**
     * Replaces any earlier handler; only one listener receives star events.
     */
    fun bindEvent(event: TimeAxisEvent) {
        this.mTimeAxisEvent = event
    }

    companion object {
        interface TimeAxisEvent {
            fun onStar(isStar: Boolean, positon: Int, data: ListBean)
        }

    }
}
