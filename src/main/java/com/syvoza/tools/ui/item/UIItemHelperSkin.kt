/*
 * Binds one skin photo into a list row: a rounded image, plus a month/day date label whose color
 * shows whether the photo is selected.
 */
package com.syvoza.tools.ui.item

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.bean.ai_skin.SkinPhotoBean
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.imageloader.RCImageLoader
import com.syvoza.R

object UIItemHelperSkin {
    fun convertPhoto(
        helper: BaseViewHolder,
        item: SkinPhotoBean?,
        context: Context
    ) {
        if (item == null) return
        // Only type 1 entries are bound. A null item or any other type returns before touching the
        // views, so those views keep what they showed before.
        if (item.type !=1) return
        RCImageLoader.loadNormalRound(
            helper.getView<ImageView>(R.id.iv_icon),
            item.imageUrl,
            8
        )

        val view = helper.getView<TextView>(com.syvoza.R.id.tv_date)
        // The label reads month, a slash, then day, and the builder gets an 18sp size converted to
        // pixels. For example, month 3 and day 14 give 3/14.
        view.text = SpannableHelper.Builder()
            .text("${item.month}/")
            .text(item.day)
            .size(DensityUtil.sp2Px(18f))
            .build()
        view.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.selected) com.syvoza.R.color.skin_choice else com.syvoza.R.color.skin_unChoice
            )
        )
    }
}
