/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen. create stores the
 * strings in the fragment arguments and the listener in the companion object. onViewCreated reads
 * the strings back, fills the adapter and attaches the listener, so taps on an item's text reach
 * the caller.
 */
package com.ym.base.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ym.base.R
import com.ym.base.dialog.BaseDialog

class RCListDialog private constructor() : BaseDialog<RCListDialog>() {

    override fun getLayoutId(): Int = R.layout.rc_base_dialog_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The attributes are modified and then reassigned so the window applies the bottom
        // gravity.
        dialog?.window?.apply {
            attributes.apply {
                gravity = Gravity.BOTTOM
            }.let {
                attributes = it
            }
        }
        arguments.apply {
            mData = this?.getStringArray("data")
        }
        view.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        view.findViewById<RecyclerView>(R.id.rv_list).setAdapter(mAdapter)
        // With no data argument the list stays empty and the listener is not attached.
        mData?.let {
            mAdapter.setNewData(it.toList())
            mAdapter.onItemChildClickListener = mItemListener
        }
    }

    private var mData: Array<String>? = null

    private val mAdapter = Adapter()

    private class Adapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.rc_base_adapter_dialog_list) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            item?.let {
                helper.setText(R.id.tv_item, it)
                helper.addOnClickListener(R.id.tv_item)
            }
        }
    }

    companion object {
        /**
         * Shared across instances: a dialog attaches whichever listener the latest create call
         * stored by the time its view is created.
         */
        private var mItemListener: BaseQuickAdapter.OnItemChildClickListener? = null
        fun create(data: Array<String>, listener: BaseQuickAdapter.OnItemChildClickListener?): RCListDialog {
            mItemListener = listener
            val rc = RCListDialog()
            val bundle = Bundle()
            bundle.putStringArray("data", data)

            rc.arguments = bundle
            return rc
        }
    }
}
