/*
 * Applies staggered-grid item spacing for a RecyclerView item by passing the offsets, the layout
 * manager and its own span count to the resetOutRect extension.
 */
package com.ym.base.tools

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RCStaggerSpaceHelper {

    companion object {
        fun resetItemOutRect(
            outRect: Rect,
            bounds: Int,//外侧边距
            space: Int,//列间距
            top: Int,
            bottom: Int,
            recyclerView: RecyclerView,
            view: View
        ) {
            // Any other layout manager, or none, leaves outRect untouched, so items keep whatever
            // offsets it already held.
            if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                layoutManager.resetOutRect(
                    outRect,
                    bounds,
                    space,
                    top,
                    bottom,
                    layoutManager.spanCount,
                    view
                )
            }
        }
    }
}
