/*
 * A four-column staggered RecyclerView that lists wiki classifications as short labels. bindData
 * builds a fresh ItemAdapter and layout manager on each call, adds the spacing decoration only
 * once, and shows a placeholder header when the list is empty. Tapping a label opens the wiki list
 * for that item's class_id through RCRouter.
 */
package com.syvoza.ui.wiki.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.wiki.RCWikiClassify
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

import org.jetbrains.anko.sdk27.coroutines.onClick

class WikiClassifyLabelView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindData(data: List<RCWikiClassify>) {
        val adapter = ItemAdapter()
        val lm = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        layoutManager = lm
        setAdapter(adapter)
        adapter.setNewData(data)

        // Each call installs a new adapter, but the view keeps its decorations, so without this
        // check every rebind would stack another spacing decoration and widen the gaps.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                StaggeredGridSpaceItemDecoration.Builder()
                    .column(4)
                    .space(3)
                    .bottom(3)
                    .build()
            )
        }

        // An empty list gets a header text in place of items; the header sits on this call's new
        // adapter, so a later bindData with data does not keep it.
        if (CheckUtils.isEmpty(data)) {
            adapter.addHeaderView(TextView(context).apply {
                text = "暂无"
                textSize = 13F
                setTextColor(context.getColor(R.color.f777777))
            })
        }
    }


    class ItemAdapter : BaseQuickAdapter<RCWikiClassify, BaseViewHolder>(R.layout.rc_app_adapter_wiki_classify_item) {
        override fun convert(helper: BaseViewHolder, item: RCWikiClassify?) {
            // A null item binds nothing to the row.
            item ?: return
            helper.setText(R.id.tv_item, item.class_name)
            // The listener captures this item's class_id at bind time, so a recycled row navigates
            // for whatever item it was last bound to.
            helper.itemView.onClick {
                RCRouter.startWikiList(helper.itemView.context, item.class_id)
            }
        }

    }
}
