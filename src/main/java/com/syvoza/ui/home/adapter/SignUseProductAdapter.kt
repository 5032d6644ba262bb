/*
 * Binds each UseProductEntity into a list row with a circular product image, the prize name, a
 * redeem button and an optional days-left label. The item's is_ticket code sets the button's fill
 * colour, enabled state and text, and whether the days label shows. Taps on the button go through
 * the adapter's child-click registration, so the hosting screen handles the redemption.
 */
package com.syvoza.ui.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.sign.UseProductEntity
import com.ym.base.tools.ShapeUtil
import com.ym.base.tools.imageloader.RCImageLoader

public class SignUseProductAdapter(data: MutableList<UseProductEntity>?) : BaseQuickAdapter<UseProductEntity, BaseViewHolder>(R.layout.rc_app_adapter_sign_use_product, data) {

    override fun convert(helper: BaseViewHolder, item: UseProductEntity?) {
        if (null != item) {
            RCImageLoader.loadNormalCircle(helper.itemView.findViewById(R.id.ivProduct),
                    if(TextUtils.isEmpty(item.prize_detail.image_url)) "" else item.prize_detail.image_url)
            val tvName = helper.itemView.findViewById<TextView>(R.id.tvProductName)
            tvName.text = item.prize_name
            helper.addOnClickListener(R.id.tvUseProduct)

            // Only is_ticket 200 gets the purple fill and an enabled button; every other value,
            // including codes not handled below, gets grey and disabled.
            val drawable = ShapeUtil.get().roundRadius(13)
                    .fillColor(if (item.is_ticket != 200) "#DEDEDE" else "#8D66FF")
                    .createGDShape()
            helper.itemView.findViewById<TextView>(R.id.tvUseProduct).background = drawable
            helper.itemView.findViewById<TextView>(R.id.tvUseProduct).isEnabled = item.is_ticket == 200
            // Values other than 100, 200 and 300 match no branch, so the button text and tvDays
            // keep whatever a recycled row last set.
            when (item.is_ticket) {
                100 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvUseProduct).text = "不可兑换"
                    helper.itemView.findViewById<TextView>(R.id.tvDays).visibility = View.VISIBLE
                    // A day of 3 shows "仅差3天", meaning only 3 days short.
                    helper.itemView.findViewById<TextView>(R.id.tvDays).text = "仅差"+item.day+"天"
                }
                200 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvUseProduct).text = "去兑换"
                    helper.itemView.findViewById<TextView>(R.id.tvDays).visibility = View.GONE
                }
                300 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvUseProduct).text = "已兑换"
                    helper.itemView.findViewById<TextView>(R.id.tvDays).visibility = View.GONE
                }
            }
        }
    }
}
