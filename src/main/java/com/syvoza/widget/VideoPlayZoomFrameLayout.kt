/*
 * Resizes its first child to a requested height while keeping the child's aspect ratio.
 * updateHeight records the child's measured size once, as the reference ratio, and then
 * initTxCloudVideoViewSize sets the child's width and height from that ratio.
 */
package com.syvoza.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * @Description 这是自定义TxCloudVideoView的容器 按给定高度等比缩放TxCloudVideoView
 */
class VideoPlayZoomFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Needs a child at index 0 that has already been measured. The sizes are re-read only while
     * both are 0, so an unmeasured child leaves them 0 and the call changes nothing.
     */
    fun updateHeight(height: Int) {
        if (imageWidth == 0 && imageHeight == 0) {
            imageWidth = getChildAt(0).measuredWidth
            imageHeight = getChildAt(0).measuredHeight
        }
        initTxCloudVideoViewSize(height)
    }

    fun initTxCloudVideoViewSize(maxHeight: Int) {
        val point = calcTxCloudVideoViewSize(maxHeight)
        if (point != null) {
            val layoutParams = getChildAt(0).layoutParams
            layoutParams.width = point.x
            layoutParams.height = maxHeight
            getChildAt(0).layoutParams = layoutParams
        }
    }

    /**
     * 给腾讯云的视频Size
     */
    private fun calcTxCloudVideoViewSize(maxHeight: Int): Point? {
        if (imageHeight > 0 && imageWidth > 0) {
            // For example, a reference of 1080x1920 with maxHeight 960 gives 960/1920*1080 = 540,
            // so the child becomes 540x960. Float division keeps 960/1920 from truncating to 0.
            val viewWidth = (maxHeight.toFloat() / imageHeight * imageWidth).toInt()
            return Point(viewWidth, maxHeight)
        }
        return null
    }

    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
}
