/*
 * Shows one cell per sign-in day, with a label and an icon chosen from the day's status code as
 * listed in the note at the end. Status 300 marks today, and its icon also depends on the value
 * passed to setTodayStatus.
 */
package com.syvoza.ui.home.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.sign.SignDaysEntity
import com.ym.base.tools.imageloader.RCImageLoader
import kotlinx.android.synthetic.main.rc_app_adapter_sign_days.view.*
import org.jetbrains.anko.textColor

class SignDaysAdapter(data: MutableList<SignDaysEntity.Templates.DaysDetail>?) : BaseQuickAdapter<SignDaysEntity.Templates.DaysDetail, BaseViewHolder>(R.layout.rc_app_adapter_sign_days, data) {

    private var mTodayStatus: Int? = 0
    override fun convert(helper: BaseViewHolder, item: SignDaysEntity.Templates.DaysDetail?) {
        item?.let {
            // Status 300 labels the cell as today in grey. Any other status gives a day label from
            // sort, so sort 3 gives 第3天.
            helper.itemView.tvDays.text = if (it.status == 300) "今天" else "第${it.sort}天"
            helper.itemView.tvDays.textColor = Color.parseColor(if (it.status == 300) "#BDBDBD" else "#4D4D4D")
            when (it.status) {
             100 -> RCImageLoader.loadNormalCircle(helper.itemView.ivImage, R.drawable.rc_app_sign_status_finish)
                200 ->   RCImageLoader.loadNormalCircle(helper.itemView.ivImage, R.drawable.rc_app_icon_supply_sign)
                300 ->
                    mTodayStatus?.let { status ->
                        if (status == 1) {
                            RCImageLoader.loadNormalCircle(helper.itemView.ivImage, R.drawable.rc_app_sign_status_finish)
                        } else {
                            RCImageLoader.loadNormal(helper.itemView.ivImage, it.template_detail.prize_detail.sign_img)
                        }
                    }?:
                    RCImageLoader.loadNormal(helper.itemView.ivImage, it.template_detail.prize_detail.sign_img)
                else -> RCImageLoader.loadNormal(helper.itemView.ivImage, it.template_detail.prize_detail.sign_img)
            }
        }
    }



    /**
     * Only rows bound afterwards use the new value. Rows already on screen change once the adapter
     * is notified.
     */
    fun setTodayStatus(status:Int){
        mTodayStatus = status
    }
}

/* 状态 100已经签过  200需要签补  300可以签到  400不可以签到 
*  1 签过
*  0 未签
* */
