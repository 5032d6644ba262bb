/*
 * Binds wiki summary rows. Empty descriptions, features and crowds fall back to placeholder text,
 * and the price appears as a range. Both the detail button and the whole row open the detail
 * screen for the item's wiki_id.
 */
package com.syvoza.ui.wiki.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.isZero
import com.syvoza.bean.trimZeros
import com.syvoza.bean.wiki.WikiBean
import com.ym.base.route.RCRouter
import org.jetbrains.anko.sdk27.coroutines.onClick

class WikiListAdapter : BaseQuickAdapter<WikiBean, BaseViewHolder>(R.layout.rc_app_adapter_wiki_list) {

    override fun convert(helper: BaseViewHolder, item: WikiBean?) {
        item?.let { wikiBean ->
            helper.setText(R.id.tv_item_title, wikiBean.wiki_name)
            helper.setText(R.id.tv_item_desc, if (TextUtils.isEmpty(wikiBean.describe)) "暂无" else wikiBean.describe )
            helper.setText(R.id.tv_featrue, if (TextUtils.isEmpty(wikiBean.feature)) "暂无" else wikiBean.feature)
            helper.setText(R.id.tv_apply, if (TextUtils.isEmpty(wikiBean.crowd)) "暂无" else wikiBean.crowd)

            // The placeholder is used only when both prices are zero. A zero minimum with a
            // nonzero maximum still prints a range, with each bound formatted by trimZeros.
            val price = run {
                return@run if (wikiBean.min_price.isZero() && wikiBean.max_price.isZero()) "暂无" else  "约${wikiBean.min_price.trimZeros()}-${wikiBean.max_price.trimZeros()}元/次"
            }
            helper.setText(R.id.tv_price, price)
            // Click handlers are attached again on each bind, so a recycled row opens the item it
            // shows now and not the one it held before.
            helper.getView<View>(R.id.tv_detail).onClick {
                RCRouter.startWikiDetail(mContext, wikiBean.wiki_id)
            }

            helper.itemView.onClick {
                RCRouter.startWikiDetail(mContext, wikiBean.wiki_id)
            }
        }

    }
}
