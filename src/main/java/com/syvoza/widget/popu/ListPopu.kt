/*
 * A popup that lists items in a RecyclerView with thin dividers between rows. The constructor
 * inflates the layout, wires the adapter and sets a wrap-content size. Callers set textSize and
 * onItemClick before showing, because initView copies both into the adapter only when a list is
 * passed in. showBootom drops the popup below an anchor, while show places it at the anchor's
 * bottom-left in screen coordinates.
 */
package com.syvoza.widget.popu

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.ListPopuModel
import com.syvoza.R
import com.ym.base.tools.DensityUtil
import com.ym.base.widget.item_decoration.RecycleViewDivider
import com.ym.base.widget.popu.BasePopWindow

class ListPopu<T:ListPopuModel> constructor(mActivity: Activity) : BasePopWindow(mActivity) {
    /**
     * Defaults to 15 dp converted to pixels; the adapter applies it in pixel units.
     */
    var textSize: Float = DensityUtil.dp2px(mActivity, 15f).toFloat()
    var list_popu_layout: View = inflaterView(R.layout.list_popu_layout)
    val recycler: RecyclerView
    val adapter: ListPopuAdapter<T>
    /**
     * Receives the tapped item and its adapter position.
     */
    var onItemClick: ((T, Int) -> Unit)? = null

    init {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        recycler = list_popu_layout.findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mActivity)
        // Draws a 0.5 dp line in color_ee between rows.
        recycler.addItemDecoration(RecycleViewDivider(
                0,
                ContextCompat.getColor(mActivity, R.color.color_ee),
                DensityUtil.dp2px(mActivity, 0.5f),
                0, 0))
        adapter = ListPopuAdapter()
        recycler.adapter = adapter

    }


    /**
     * Width and height default to wrap content and are applied before the list is loaded and
     * shown.
     */
    fun showBootom(view: View, dataList: List<T>, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        setWidth(width)
        setHeight(height)
        initView(dataList)
        showAsDropDown(view)

    }


    fun show(view: View, dataList: List<T>, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        // The popup takes the anchor's current width, which is 0 if the anchor has not been laid
        // out yet.
        setWidth(view.width)
        setHeight(height)
        initView(dataList)
        // This acts as a toggle: a call while showing dismisses it, but the data is still replaced
        // first.
        if (!isShowing) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // No gravity with screen coordinates puts the popup at the anchor's bottom-left corner.
            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.height)
        } else if (isShowing) {
            dismiss()
        }

    }

    fun initView(dataList: List<T>) {
        adapter.textSize = textSize
        adapter.onItemClick = onItemClick
        // Each call replaces the rows with a copy of dataList.
        adapter.setNewData(dataList.toMutableList())

    }


}
