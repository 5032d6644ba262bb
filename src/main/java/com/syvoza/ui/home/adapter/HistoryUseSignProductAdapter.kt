/*
 * Binds each used sign-in prize to a history row with its image, name, recipient name and phone,
 * address and, when a courier number exists, a logistics line. Long-pressing that line copies the
 * number to the clipboard and shows a toast.
 */
package com.syvoza.ui.home.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.sign.UseProductEntity
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.toast.ToastUtil
import kotlinx.android.synthetic.main.rc_app_adapter_history_use_product.view.*

import org.jetbrains.anko.sdk27.coroutines.onLongClick

class HistoryUseSignProductAdapter(data: MutableList<UseProductEntity>?) : BaseQuickAdapter<UseProductEntity, BaseViewHolder>(R.layout.rc_app_adapter_history_use_product, data) {

    override fun convert(helper: BaseViewHolder, item: UseProductEntity?) {
        item?.let {
            RCImageLoader.loadNormalRound(helper.itemView.ivProduct,it.extent.prize_img)
            helper.itemView.tvProductName.text = it.extent.prize_name
            helper.itemView.tvProductUserInfo.text = it.extent.user_name + "    " + it.extent.user_phone
            helper.itemView.tvAddress.text = it.extent.user_address

            it.extent?.let { extent ->
                extent.courier_number?.let { courier_number ->
                    helper.itemView.layoutLogistics.visibility = View.VISIBLE
                    helper.itemView.tvLogistics.text = "快递编号:    $courier_number"
                    // The listener is set again on each bind, so it always copies the number of
                    // the item now in the row.
                    helper.itemView.layoutLogistics.onLongClick {
                        val cmb = mContext
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        //设置ClipboardManager对象要显示的数据，ClipData对象表示剪贴板中的数据
                        val clipData = ClipData.newPlainText(courier_number, courier_number)
                        // 把数据集设置(复制)到剪贴板
                        cmb?.setPrimaryClip(clipData)
                        ToastUtil.showToast("已复制到剪贴板")
                    }
                    // This return leaves convert, so a row with a courier number skips the hiding
                    // step below.
                    return
                }
            }

            // Reached only when there is no courier number. Hiding is needed because a reused row
            // may still show the logistics line of an earlier item.
            helper.itemView.layoutLogistics.visibility = View.GONE
        }
    }
}
