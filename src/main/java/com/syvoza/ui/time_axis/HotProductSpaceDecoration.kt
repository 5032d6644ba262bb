/*
 * Only the left offset is set, so the other sides stay zero. With itemSpace 16, positions 0, 1 and
 * 2 get 0, 16 and 16.
 */
package com.syvoza.ui.time_axis

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 推荐商品横向列表间距：第一个条目左侧不留白，其余条目左侧留 itemSpace
 */
class HotProductSpaceDecoration(private val itemSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else itemSpace
    }
}
