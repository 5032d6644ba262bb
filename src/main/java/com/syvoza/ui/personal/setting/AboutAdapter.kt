/*
 * List adapter that puts each bean's title into a row and, on a row tap, routes to a webview
 * screen with that bean's url and title as query parameters.
 */
package com.syvoza.ui.personal.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.personal.AboutBean
import com.ym.base.route.RCRouter

import org.jetbrains.anko.sdk27.coroutines.onClick

class AboutAdapter(data: MutableList<AboutBean>?)
    : BaseQuickAdapter<AboutBean, BaseViewHolder>(R.layout.item_about, data) {
    override fun convert(helper: BaseViewHolder, item: AboutBean) {
        helper.setText(com.ym.base.R.id.tvTitle, item.title)
        helper.itemView.onClick {
            RCRouter.start("rcat://Webview?url=${item.url}&title=${item.title}")
        }
    }
}
