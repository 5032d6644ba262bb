/*
 * Clips every child view to a rounded outline that covers the whole layout. onSizeChanged rebuilds
 * the shared path whenever the size changes, and drawChild clips the canvas to that path before
 * each child is drawn. The layout's own background is not clipped here, only its children.
 */
package com.syvoza.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CirclePathViewParent : FrameLayout {
    private var mRadiu: Float = 0f
    /**
     * Built in onSizeChanged and read in drawChild for each child.
     */
    private val mPath = Path()
    private val mBounds = RectF()
    private var radii: FloatArray? = null
    private val mPaint = Paint()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    // 当view的大小改变时，调用
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mBounds.let {
            it.left = 0f
            it.top = 0f
            it.right = w.toFloat()
            it.bottom = h.toFloat()
        }
        // Half the width, in pixels.
        mRadiu = (w / 2).toFloat()
        // Pairs run top-left, top-right, bottom-right, bottom-left. The top-left corner stays
        // square and the other three are rounded by half of the width.
        radii = floatArrayOf(0f, 0f, mRadiu, mRadiu, mRadiu, mRadiu, mRadiu, mRadiu)
        // Reset first so that outlines from earlier sizes do not build up in the same path.
        mPath.reset()
        mPath.addRoundRect(mBounds, radii!!, Path.Direction.CW)
    }

    // 返回false，当ViewGroup绘制子View时，相对应的子view不能被绘制
    // 只在dispatchDraw()里面调用
    override fun drawChild(canvas: Canvas?, child: View?, drawingTime: Long): Boolean {//在这里更改所有子view的绘制形状
        // The same clip is applied before every child, in the parent's coordinates, so all
        // children share one outline.
        canvas?.clipPath(mPath)
        return super.drawChild(canvas, child, drawingTime)
    }
}
