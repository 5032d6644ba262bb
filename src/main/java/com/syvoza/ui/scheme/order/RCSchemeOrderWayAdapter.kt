package com.syvoza.ui.scheme.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R

/**
 * Lists four fixed option labels passed in as initial data and lets the user toggle any number of
 * them. The picks live in mChoice, and the whole set goes to the constructor listener after every
 * tap. The selected state is set only in convertPayloads, which is reached through the payload
 * given to notifyItemChanged.
 */
class RCSchemeOrderWayAdapter(var mChoiceListener: (MutableSet<String>) -> Unit) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rc_app_adapter_scheme_order_way_item,
        mutableListOf("手术", "微创", "注射", "无创")) {

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let {
                mChoice.putOrRemove(it)
                // The payload is the item string, so this refresh goes through convertPayloads.
                notifyItemChanged(position, it)
                mChoiceListener.invoke(mChoice)
            }
        }
    }

    val mChoice = mutableSetOf<String>()
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: String?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        helper.itemView.isSelected = mChoice.contains(item)
    }

    private fun <T> MutableSet<T>.putOrRemove(t: T) {
        if (this.contains(t)) {
            this.remove(t)
        } else {
            this.add(t)
        }
    }
}
