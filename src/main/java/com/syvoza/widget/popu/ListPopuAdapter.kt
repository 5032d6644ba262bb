/*
 * Binds each row's text from its item, sizes that text in pixels, and forwards taps to onItemClick
 * along with the row's position.
 */
package com.syvoza.widget.popu

import android.util.TypedValue
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.ListPopuModel
import com.syvoza.R
import com.syvoza.bean.circle_expert.ExpertAuthTypeBean

class ListPopuAdapter<T : ListPopuModel> : BaseQuickAdapter<T, BaseViewHolder>(R.layout.list_popu_item) {
    var onItemClick: ((T, Int) -> Unit)? = null
    var textSize: Float = 15f
    override fun convert(helper: BaseViewHolder, item: T) {
        val text = helper.getView<TextView>(R.id.text)
        // The position is read at bind time, so a click reports where the row was when it was last
        // bound.
        val adapterPosition = helper.adapterPosition
        // Only ExpertAuthTypeBean items yield a label; for any other item type the cast gives null
        // and the text is set to null.
        text.text = (item as? ExpertAuthTypeBean)?.tag_name
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        helper.itemView.setOnClickListener {
            onItemClick?.invoke(item, adapterPosition)
        }


    }
}
