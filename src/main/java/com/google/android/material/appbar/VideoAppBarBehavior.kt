/*
 * Hooks the app bar's offset updates so that, after the parent behavior applies and clamps an
 * offset, a VideoPlayZoomFrameLayout at child index 0 receives the app bar's new bottom edge and
 * can resize with it.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.syvoza.widget.VideoPlayZoomFrameLayout

class VideoAppBarBehavior : AppBarLayout.Behavior {
    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setHeaderTopBottomOffset(
        coordinatorLayout: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int
    ): Int {
        val offset = super.setHeaderTopBottomOffset(
            coordinatorLayout, appBarLayout, newOffset, minOffset, maxOffset
        )
        // Any other first child is skipped, and the offset from super is returned unchanged.
        val videoPlay = appBarLayout.getChildAt(0) as? VideoPlayZoomFrameLayout
        videoPlay?.updateHeight(appBarLayout.bottom)
        return offset
    }
}
