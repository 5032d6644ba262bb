/*
 * Shows the tag items in a grid of cells with an image, a name and a check mark, and lets the user
 * toggle each one. The selection is stored in each item's show field (1 for selected, 2 after
 * deselecting), so the check state survives view recycling and getSelectList can read it back.
 * After each toggle, the registered LikeContentEvent gets the new selected count and whether it
 * has reached three.
 */
package com.syvoza.ui.init_tag

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.ym.base.bean.LikeContentBean
import com.ym.base.tools.imageloader.RCImageLoader
import org.jetbrains.anko.sdk27.coroutines.onClick

class LikeContentAdapter(data: List<LikeContentBean>) :
    BaseQuickAdapter<LikeContentBean, BaseViewHolder>(R.layout.item_like_content, data) {
    private lateinit var likeContentEvent: LikeContentEvent
    /**
     * Lazy alias of the adapter itself, used to reach the lateinit listener for the isInitialized
     * check.
     */
    val instance by lazy {
        this
    }

    interface LikeContentEvent {
        fun onChecked(selectCount: Int, enable: Boolean)
    }

    override fun convert(helper: BaseViewHolder, item: LikeContentBean) {
        val ivContent = helper.itemView.findViewById<ImageView>(R.id.ivContent)
        val ivChecked = helper.itemView.findViewById<ImageView>(R.id.ivChecked)
        RCImageLoader.loadNormalRound(ivContent, item.icon, 10)
        helper.setText(R.id.tvContent, item.name)
        ivChecked.isSelected = item.show == 1

        helper.itemView.onClick {
            ivChecked.isSelected = !ivChecked.isSelected
            // The holder's current position picks the entry to update, so the toggle lands on the
            // row being shown rather than on the item captured at bind time.
            data[helper.adapterPosition].show = if (ivChecked.isSelected) 1 else 2
            // Only notify when a listener has been registered
            if (instance::likeContentEvent.isInitialized) {
                val selectList = getSelectList()
                likeContentEvent.onChecked(
                    selectList.size,
                    (selectList.size >= 3)
                )
            }
        }
    }

    fun getSelectList(): MutableList<LikeContentBean> {
        return data.filter {
            it.show == 1
        }.toMutableList()
    }

    fun registLikeContentEvent(event: LikeContentEvent) {
        this.likeContentEvent = event
    }
}
