/*
 * Shows ISchemeShow items as names whose selected state sets both the view's selected flag and its
 * text color. A tap on a name reaches onNameClickListener with the item's position, but only when
 * that item is not already selected.
 */
package com.syvoza.widget.tree_select_view

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.ISchemeShow

class SelectAdapter : BaseQuickAdapter<ISchemeShow, BaseViewHolder>(R.layout.item_scheme_select) {

    var onNameClickListener: OnNameClickListener? = null

    init {
        onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.tvName) {
                    val model = data[position]
                    // Tapping the current choice does nothing, so the rows below it keep their
                    // selection and no listener is called.
                    if (model.isSelected()) {
                        return
                    }
                    onNameClickListener?.onNameClick(position)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ISchemeShow?) {
        item?.run {
            helper.getView<TextView>(R.id.tvName).apply {
                text = item.getShowName()
                isSelected = item.isSelected()
                setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isSelected) R.color.scheme_choice else R.color.scheme_unChoice
                    )
                )
            }
            // Registers tvName for child clicks; without this the listener set in init never fires
            // for the name.
            helper.addOnClickListener(R.id.tvName)
        }
    }

    interface OnNameClickListener {
        fun onNameClick(position: Int)
    }
}
