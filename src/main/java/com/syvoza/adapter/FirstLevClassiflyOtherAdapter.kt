/*
 * Shows first-level category tags whose highlight comes only from each item's isSelected flag, and
 * forwards taps to the listener. The adapter never changes isSelected itself, so the caller must
 * update the data and refresh it for a new selection to show.
 */
package com.syvoza.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.event.OnFirstLevelClassiflyItemClickListener
import com.ym.base.bean.RCClassifyProject

class FirstLevClassiflyOtherAdapter :
    BaseQuickAdapter<RCClassifyProject, BaseViewHolder>(R.layout.rc_app_adapter_classify_item_other) {
    init {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?,
                view: View?,
                position: Int
            ) {
                val item = data[position]
                // Tapping the tag that is already selected is ignored, so the listener hears only
                // of changes.
                if (item.isSelected) {
                    return
                }
                // With no listener set, taps do nothing.
                listener?.onFirstLevItemClickCallBack(getItem(position), position)
            }
        }
    }

    var listener: OnFirstLevelClassiflyItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: RCClassifyProject) {
        val mTvTab = helper.getView<TextView>(R.id.tv_tag)
        mTvTab.text = item.class_name
        mTvTab.isSelected = item.isSelected
    }


    /**
     * set OnItem ClickListener
     */
    fun setOnItemClickedListener(onFirstLevelClassiflyItemClickListener: OnFirstLevelClassiflyItemClickListener) {
        this.listener = onFirstLevelClassiflyItemClickListener
    }

}
