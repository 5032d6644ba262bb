/*
 * Binds cards for similar entries. Seven labelled item views show the entry's crowd, merits,
 * defects, price range, cure time, recovery time and treatment cycle, each with a fallback when
 * the value is empty. createBaseViewHolder registers the detail button as a child click, and the
 * click listener set in init opens the detail screen for that row's wiki_id.
 */
package com.syvoza.ui.wiki.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.trimZeros
import com.syvoza.bean.wiki.WikiDetailBean
import com.syvoza.ui.wiki.widget.WikiSimilarItemView
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils

class WikiSimilarAdapter : BaseQuickAdapter<WikiDetailBean, BaseViewHolder>(R.layout.rc_app_adapter_similar_item) {

    /**
     * This text is the shared fallback for empty fields, but recovery time uses its own fallback
     * text instead.
     */
    private val emptyContent = "暂无"


    init {
        onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // A null item at the clicked position ends the handler without navigating.
                val item = getItem(i) ?: return
                RCRouter.startWikiDetail(mContext,item.wiki_id)
            }

        }
    }


    override fun convert(helper: BaseViewHolder, item: WikiDetailBean?) {
        item?.let {
            helper.getView<WikiSimilarItemView>(R.id.item_rq).setContent(CheckUtils.emptyDef(it.crowd, emptyContent))
            helper.getView<WikiSimilarItemView>(R.id.item_yd).setContent(CheckUtils.emptyDef(it.merit, emptyContent))
            helper.getView<WikiSimilarItemView>(R.id.item_qd).setContent(CheckUtils.emptyDef(it.defect, emptyContent))
            // The price line does not use emptyDef. The fallback on each side applies only when
            // trimZeros returns null, and each bound falls back independently of the other.
            helper.getView<WikiSimilarItemView>(R.id.item_jgqj).setContent("${it.min_price.trimZeros() ?: emptyContent}元-${it.max_price.trimZeros() ?: emptyContent}元")
            helper.getView<WikiSimilarItemView>(R.id.item_wcsj).setContent(CheckUtils.emptyDef(it.cure_time, emptyContent))
            helper.getView<WikiSimilarItemView>(R.id.item_hfsj).setContent(CheckUtils.emptyDef(it.recover_time, "无恢复期"))
            helper.getView<WikiSimilarItemView>(R.id.item_zlzq).setContent(CheckUtils.emptyDef(it.treatment_cycle, emptyContent))
            // The title falls back only when it is null, so an empty name leaves the title blank.
            helper.setText(R.id.tv_title, it.wiki_name ?: emptyContent)
        }
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        val helper = super.createBaseViewHolder(view)
        helper.addOnClickListener(R.id.tv_detail)
        return helper
    }

}
