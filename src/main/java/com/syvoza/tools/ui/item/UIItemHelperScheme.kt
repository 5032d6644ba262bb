/*
 * Binds one SchemeBean into a list row's view holder: the title, a rounded logo, a price range,
 * experience and praise labels, and a one-line summary built from the item's need and wiki fields.
 * A null item returns at once and leaves the row untouched.
 */
package com.syvoza.tools.ui.item

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.tools.UIHelperString
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.imageloader.RCImageLoader
import com.syvoza.R
import java.text.DecimalFormat

object UIItemHelperScheme {
    fun convertFirstLevel(
        helper: BaseViewHolder,
        item: SchemeBean?,
        context: Context
    ) {
        if (item == null) return
        helper.setText(
            R.id.tv_title,
            item.scheme_name
        )
        RCImageLoader.loadNormalRound(
            helper.getView<ImageView>(R.id.iv_icon),
            item.logo_image,
            8
        )

        // The "#.##" pattern prints at most two decimals and drops trailing zeros, so a min of
        // 300.0 and a max of 1299.5 give ¥300-1299.5.
        val df = DecimalFormat("#.##")
        helper.setText(
            R.id.tv_price,
            "¥${df.format(item.min_price.toFloat())}-${df.format(item.max_price.toFloat())}"
        )
        helper.setText(
            com.syvoza.R.id.tv_amount,
            SpannableHelper.Builder()
                .text(UIHelperString.trans2TenThousand(item.experience))
                .text(" 体验过")
                .color(ContextCompat.getColor(context, com.syvoza.R.color.rank_info_1))
                .build()
        )
        helper.setText(
            com.syvoza.R.id.tv_evaluate,
            SpannableHelper.Builder()
                .text("${item.praise}%")
                .text(" 好评率")
                .color(ContextCompat.getColor(context, com.syvoza.R.color.rank_info_1))
                .build()
        )
        // Each piece is joined with " | " only when it is present. With need "A", no pain and
        // recover_time "7", the text is "A | 7". With need null but pain "B", the text starts with
        // the separator, as " | B".
        val sb = StringBuilder("")
        if (null != item.need) {
            sb.append(item.need)
        }
        if (null != item.wiki) {
            if (null != item.wiki?.pain) {
                sb.append(" | ${item.wiki?.pain}")
            }
            if (null != item.wiki?.recover_time) {
                sb.append(" | ${item.wiki?.recover_time}")
            }
        }

        helper.setText(
            R.id.tv_content,
            sb
        )
    }
}
