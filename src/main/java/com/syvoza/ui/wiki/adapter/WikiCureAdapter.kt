/*
 * Binds cure name and value pairs into rows and stripes the list by position, giving odd positions
 * a white background and even ones a transparent background.
 */
package com.syvoza.ui.wiki.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.wiki.WikiDetailBean

class WikiCureAdapter : BaseQuickAdapter<WikiDetailBean.Cure, BaseViewHolder>(R.layout.rc_app_adapter_wiki_project_cure) {
    override fun convert(helper: BaseViewHolder, item: WikiDetailBean.Cure?) {
        item?.let {
            helper.setText(R.id.tv_title, it.name)
            helper.setText(R.id.tv_desc, it.value)
            // Both branches set a background, so a recycled row never keeps its old stripe; for
            // example, position 3 is white and position 4 is transparent.
            if (helper.adapterPosition % 2 == 1) {
                helper.itemView.setBackgroundColor(helper.itemView.context.getColor(R.color.white))
            } else {
                helper.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }

    }
}
