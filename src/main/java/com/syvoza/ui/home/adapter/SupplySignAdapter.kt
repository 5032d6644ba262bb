/*
 * Binds TaskItemBean tasks into rows with an icon, title, per-completion score, a done/total
 * progress label and an action button. The completion flag (isIs_done) sets the button's colour
 * and text and decides what a tap does. An unfinished task with a target route opens it through
 * RCRouter; any other tap shows a toast saying the task is already done. convert passes only
 * non-null items to setContentView, which does all the binding.
 */
package com.syvoza.ui.home.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.TaskItemBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.ShapeUtil
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.toast.ToastUtil
import java.util.Locale

class SupplySignAdapter(data: MutableList<TaskItemBean>?) : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.act_task_list_item, data) {
    override fun convert(helper: BaseViewHolder, item: TaskItemBean?) {
        item?.let {
            setContentView(helper, it)
        }
    }

    private fun setContentView(holder: BaseViewHolder, content: TaskItemBean) {
        val task_icon = content.task_icon
        val task_name = content.task_name
        val score = content.score
        val done_num = content.done_num
        val total_num = content.total_num
        val iscomplete = content.isIs_done
        val app_target = content.app_target

        // Completed tasks get a grey button and pending ones purple, both with a 13 corner radius.
        val drawable = ShapeUtil.get().roundRadius(13)
                .fillColor(if (iscomplete) "#DEDEDE" else "#8D66FF")
                .createGDShape()
        holder.getView<View>(R.id.tv_to_finish).background = drawable

        var countStr = ""
        // The count suffix appears only for multi-step tasks not yet finished. done_num 2 and
        // total_num 5 give "去完成(2/5)", while total_num 1 or done_num ≥ total_num give plain "去完成".
        if (total_num > 1 && total_num > done_num) {
            countStr = String.format(Locale.getDefault(), "(%d/%d)", done_num, total_num)
        }
        holder.getView<TextView>(R.id.tv_to_finish).text =
                if (iscomplete) "已完成" else "去完成".plus(countStr)
        // A new listener is set on every bind, replacing the one a recycled row carried, so the
        // captured iscomplete and app_target belong to the current item.
        holder.getView<View>(R.id.tv_to_finish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // An unfinished task with an empty app_target also takes the else branch and shows
                // the already-completed toast.
                if (!iscomplete && !TextUtils.isEmpty(app_target)) {
                    RCRouter.start(app_target)
                } else {
                    ToastUtil.showToast("您已经完成该任务了哦！")
                }
            }
        })

        // The progress label turns red once the task is complete and is grey before; it always
        // shows done/total, even when the button drops the count.
        holder.getView<TextView>(R.id.tv_progress).setTextColor(Color.parseColor(if (iscomplete) "#FF2E4D" else "#B2B2B2"))
        holder.getView<TextView>(R.id.tv_progress).text = String.format(Locale.getDefault(), "%d/%d", done_num, total_num)

        // The icon view id comes from com.ym.chat.R rather than this module's R.
        RCImageLoader.loadNormal(holder.getView(com.ym.chat.R.id.iv_icon), task_icon)
        holder.getView<TextView>(R.id.tv_title_desc).text = task_name
        holder.getView<TextView>(R.id.tv_get_score).text = String.format(Locale.getDefault(), "每条+%d猫币", score)
        holder.itemView.setBackgroundColor(Color.WHITE)
    }
}
