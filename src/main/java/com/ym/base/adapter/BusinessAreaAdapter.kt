/*
 * Shows ChildrenBean items as text rows with at most one highlighted; setSelected stores that item
 * and redraws every row, so the old highlight clears.
 */
package com.ym.base.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ym.base.R
import com.ym.base.bean.ChildrenBean

class BusinessAreaAdapter : BaseQuickAdapter<ChildrenBean, BaseViewHolder>(R.layout.rc_base_sort_item) {
    private var mSelected: ChildrenBean? = null

    override fun convert(helper: BaseViewHolder, item: ChildrenBean?) {
        // Matching uses ChildrenBean's equals. A null item is highlighted only while no item is
        // selected.
        helper.getView<View>(R.id.tv_content).isSelected = item == mSelected
        helper.setText(R.id.tv_content, item?.name)
    }

    fun setSelected(mSelected: ChildrenBean?) {
        this.mSelected = mSelected
        notifyDataSetChanged()
    }
}
