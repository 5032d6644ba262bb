/*
 * Binds first-level category tags, appending a shared 全部项目 entry to each new list unless
 * hideEndItem(true) was set, and highlights the last row by default. setDefSelect overrides that
 * with a chosen position, clears the notify flag and redraws, so binding the chosen row reports it
 * to the listener as if clicked, once per call.
 */
package com.syvoza.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.event.OnFirstLevelClassiflyItemClickListener
import com.ym.base.bean.RCClassifyProject

class FirstLevClassiflyAllProAdapter :
    BaseQuickAdapter<RCClassifyProject, BaseViewHolder>(R.layout.rc_app_adapter_classify_item) {

    /**
     * -1 means no chosen position, so convert keeps the last-row rule.
     */
    private var defItem = -1
    private var isHideEndItem = false
    private var isDefNotified = false

    init {
        initTempNode()
        defItem = -1
    }

    private lateinit var mAllTempNode: RCClassifyProject

    /**
     * 初始化 临时节点
     */
    private fun initTempNode() {
        mAllTempNode = RCClassifyProject()
        mAllTempNode.class_id = ""
        mAllTempNode.class_name = "全部项目"
    }

    var listener: OnFirstLevelClassiflyItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: RCClassifyProject) {
        val mTvTab = helper.getView<TextView>(R.id.tv_tag)
        mTvTab.text = item.class_name
        // Compares against the final row; with the appended node, this selects 全部项目.
        mTvTab.isSelected = data[data.size - 1] == item
        // Once setDefSelect gives a position, it replaces the last-row rule. Binding that row also
        // fires the listener, once per setDefSelect call.
        if (defItem != -1) {
            if (defItem == helper.adapterPosition) {
                mTvTab.isSelected = true
                if (!isDefNotified) {
                    isDefNotified = true
                    listener?.onFirstLevItemClickCallBack(item, helper.adapterPosition)
                }
            } else {
                mTvTab.isSelected = false
            }
        }
    }

    override fun setNewData(data: MutableList<RCClassifyProject>?) {
        // The node is inserted into the caller's own list, and the same instance is reused each
        // time; hideEndItem only affects later calls.
        if (!isHideEndItem && null != data) data.add(data.size, mAllTempNode)
        super.setNewData(data)
    }

    /**
     * set OnItem ClickListener
     */
    fun setOnItemClickedListener(onFirstLevelClassiflyItemClickListener: OnFirstLevelClassiflyItemClickListener) {
        this.listener = onFirstLevelClassiflyItemClickListener
    }

    fun setDefSelect(position: Int) {
        defItem = position
        isDefNotified = false
        notifyDataSetChanged()
    }

    fun hideEndItem(isHideEndItem: Boolean) {
        this.isHideEndItem = isHideEndItem
    }

}
