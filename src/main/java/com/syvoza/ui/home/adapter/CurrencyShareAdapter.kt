/*
 * Binds each day entry of a sign-in template to a share row, showing whether its reward has been
 * claimed, the avatar of the user who claimed it and the coin amount. A missing user marks the
 * slot as unclaimed.
 */
package com.syvoza.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.bean.trimZeros
import com.ym.base.tools.imageloader.RCImageLoader
import kotlinx.android.synthetic.main.rc_app_adapter_currency_share.view.*

class CurrencyShareAdapter(data: MutableList<SignDaysEntity.Templates.DaysDetail>?) : BaseQuickAdapter<SignDaysEntity.Templates.DaysDetail, BaseViewHolder>(R.layout.rc_app_adapter_currency_share, data) {

    override fun convert(helper: BaseViewHolder, item: SignDaysEntity.Templates.DaysDetail?) {
        item?.template_detail?.let {

            // With no user, the row shows the unclaimed text and the add icon. The loader is
            // cleared first because a reused row may still hold an earlier claimer's avatar.
            if (it.user == null) {
                helper.itemView.tv_state.text = "待领取"
                RCImageLoader.clear(helper.itemView.image)
                helper.itemView.image.setImageResource(R.drawable.rc_app_icon_add)

            } else {
                helper.itemView.tv_state.text = "已领取"
                RCImageLoader.loadCircle(
                    helper.itemView.image,
                    it.user.user_photo,
                    R.drawable.rc_app_icon_add,
                    0
                )
            }
            helper.itemView.tv_currency.text = "${it.prize.prize_amount.trimZeros()}猫币"
        }
    }
}
