/*
 * A NestedScrollView that stops its parent from intercepting touch gestures and holds one
 * zoom-scroll listener, set through setOnZoomScrollChangeListener.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class VideoItemZoomScrollView : NestedScrollView {
    private var isScrollToStart = false
    private val CODE_TO_START = 1
    private var isScrollToEnd = false
    private val CODE_TO_END = 2

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This runs on every intercept check, so once a touch reaches this view, its ancestors
        // stop intercepting for the rest of that gesture. An outer scroller therefore cannot take
        // over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    private var mOnZoomScrollChangeListener: OnZoomScrollChangeListener? = null

    /**
     * A new listener replaces any set before.
     */
    fun setOnZoomScrollChangeListener(onZoomScrollChangeListener: OnZoomScrollChangeListener) {
        mOnZoomScrollChangeListener = onZoomScrollChangeListener
    }

    interface OnZoomScrollChangeListener {
        fun onScrollToStarting()

        fun onScrollToStart()

        fun onScrollToEnding()

        fun onScrollToEnd()
    }

}
