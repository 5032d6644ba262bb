/*
 * Forwards any tap to the activity's onInputClick with the axis given at construction, ignoring
 * which view was tapped.
 */
package com.syvoza.ui.time_axis

import android.view.View
import com.syvoza.ui.time_axis.model.TimeAxisListBean

/**
 * 底部评论输入框点击：对当前时间轴发表评论
 */
class CommentInputClickListener(
    private val axis: TimeAxisListBean.AxisBean,
    private val activity: TimeAxisDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onInputClick(axis)
    }
}
