/*
 * Binds each classification entry to a row by setting its title and passing the entry's child list
 * to a nested label view for display.
 */
package com.syvoza.ui.wiki.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.wiki.RCWikiClassify
import com.syvoza.ui.wiki.widget.WikiClassifyLabelView

class WikiClassifyAdapter : BaseQuickAdapter<RCWikiClassify, BaseViewHolder>(R.layout.rc_app_adapter_wiki_classify) {
    override fun convert(helper: BaseViewHolder, item: RCWikiClassify?) {
        item?.let {
            helper.setText(R.id.tv_title, it.class_name)
            // The label view is looked up and given data on every bind, so a recycled row always
            // shows the current item's children.
            helper.itemView.findViewById<WikiClassifyLabelView>(R.id.rv_classify).bindData(it.child)
        }

    }
}
