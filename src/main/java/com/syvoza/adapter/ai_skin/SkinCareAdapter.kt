/*
 * Binds skin care advice rows. Each row shows a numbered badge chosen by position, plus the bean's
 * risk title and care description. A null item leaves the row's previous content untouched.
 */
package com.syvoza.adapter.ai_skin

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceStateBean
import org.jetbrains.anko.imageBitmap

class SkinCareAdapter : BaseQuickAdapter<FaceStateBean, BaseViewHolder>(R.layout.item_skin_care) {
    override fun convert(helper: BaseViewHolder, item: FaceStateBean?) {
        item?.also { careBean ->
            helper.getView<ImageView>(R.id.iv_number).apply {
                // Positions 0 to 3 get badges 1 to 4, decoded again on every bind. Position 4 or
                // later sets the bitmap to null, so a recycled view does not keep an earlier row's
                // badge.
                when (helper.adapterPosition) {
                    0 -> imageBitmap = BitmapFactory.decodeResource(recyclerView.resources, R.drawable.ic_skin_number_1)
                    1 -> imageBitmap = BitmapFactory.decodeResource(recyclerView.resources, R.drawable.ic_skin_number_2)
                    2 -> imageBitmap = BitmapFactory.decodeResource(recyclerView.resources, R.drawable.ic_skin_number_3)
                    3 -> imageBitmap = BitmapFactory.decodeResource(recyclerView.resources, R.drawable.ic_skin_number_4)
                    else -> imageBitmap = null
                }
            }
            helper.setText(R.id.tv_care_title, careBean.risk_title)
                    .setText(R.id.tv_care_desc, careBean.care_describe)
        }
    }
}
