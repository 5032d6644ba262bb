/*
 * Shows liked-content items, each with a rounded icon and a name, and keeps the items the user has
 * picked in one shared set. A tap toggles that item in the set, passes the whole set to the
 * registered listener, and then refreshes only that row with a payload. Both full binds and
 * payload binds read the selected state from the set.
 */
package com.syvoza.ui.scheme.order

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.ym.base.bean.LikeContentBean
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.imageloader.RCImageLoader

class RCSchemeOrderLikeAdapter : BaseQuickAdapter<LikeContentBean, BaseViewHolder>(R.layout.rc_app_recycler_scheme_like_item) {
    /**
     * Public so the fragment can read the final picks, and the same instance is handed to the
     * listener.
     */
    val choice = mutableSetOf<LikeContentBean>()
    /**
     * Passed as the refresh payload so the redraw goes to convertPayloads, which updates only the
     * selected state and does not reload the image.
     */
    private val mChangeChoiceFlag = "selected"
    /**
     * Lazy, so the dimension is read on first use in convert rather than when the adapter is
     * built.
     */
    private val mRoundRadii: Int by lazy { mContext.getDimensOffset(R.dimen.dp_4) }
    private var onChoiceChangeListener: ((MutableSet<LikeContentBean>) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            if (item != null) {
                choice.putOrRemove(item)
            }
            // Runs even when getItem returns null, and hands over the live set, not a copy.
            onChoiceChangeListener?.invoke(choice)
            notifyItemChanged(position, mChangeChoiceFlag)
        }
    }

    /**
     * Adds the item if it is missing and removes it if it is present, using the set's own equality
     * check.
     */
    private fun <T> MutableSet<T>.putOrRemove(t: T) {
        if (contains(t)) {
            remove(t)
        } else {
            add(t)
        }
    }

    override fun convert(helper: BaseViewHolder, item: LikeContentBean) {
        helper.itemView.isSelected = choice.contains(item)
        RCImageLoader.loadNormalRound(helper.getView<ImageView>(R.id.iv), item.icon, mRoundRadii)
        helper.setText(R.id.tv_content, item.name)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: LikeContentBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        helper.itemView.isSelected = choice.contains(item)
    }

    fun setChoiceListener(listener: (MutableSet<LikeContentBean>) -> Unit) {
        onChoiceChangeListener = listener
    }
}
