/*
 * Draws a row of equally spaced dots, one per page, with the current page's dot drawn over the
 * others in the select color. Each constructor sets the radius and gap from dimension resources,
 * then initView replaces them and both colors with XML attributes when any are given. onMeasure
 * fixes the size from the radius, gap and count, ignoring the parent's limits. setCount changes
 * the size and so remeasures, while setCurrent only redraws.
 */
package com.syvoza.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.syvoza.R
import com.ym.base.tools.getDimensOffset

/**
 * 仿ios指示器
 **/
class BannerIndicator : View {
    /**
     * Dot radius in pixels; mDiameter must be recomputed whenever this changes.
     */
    private var mRadius: Int
    private var mDiameter: Int
    private var mPosition: Int = 0
    /**
     * Gap between the edges of neighboring dots, not between their centers.
     */
    private var mOffset: Int
    /**
     * Starts at 1, so a single dot shows until setCount is called.
     */
    private var mCount: Int = 1
    private var mBgPaint: Paint
    private var mBgColor: Int = 0X20000000.toInt()
    private var mPaint: Paint
    private var mColor: Int = 0XFF504CFF.toInt()

    constructor(context: Context) : super(context) {
        mRadius = context.getDimensOffset(R.dimen.dp_3)
        mDiameter = mRadius shl 1
        mOffset = context.getDimensOffset(R.dimen.dp_8)
        mBgPaint = Paint().apply { color = mBgColor }
        mPaint = Paint().apply { color = mColor }
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mRadius = context.getDimensOffset(R.dimen.dp_3)
        mDiameter = mRadius shl 1
        mOffset = context.getDimensOffset(R.dimen.dp_8)
        mBgPaint = Paint().apply { color = mBgColor }
        mPaint = Paint().apply { color = mColor }
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mRadius = context.getDimensOffset(R.dimen.dp_3)
        mDiameter = mRadius shl 1
        mOffset = context.getDimensOffset(R.dimen.dp_8)
        mBgPaint = Paint().apply { color = mBgColor }
        mPaint = Paint().apply { color = mColor }
        initView(context, attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        // With no attributes, the values the constructor set from resources are kept.
        attrs ?: return

        val tArray: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.RCBannerIndicator)

        // A null context leaves no TypedArray and raises NullPointerException.
        tArray ?: throw NullPointerException()
        // The 3f and 8f fallbacks are raw pixels, not dp.
        mRadius = tArray.getDimension(R.styleable.RCBannerIndicator_rc_indicator_radius, 3f).toInt()
        // Rebuilt because the radius may have come from the XML attribute.
        mDiameter = mRadius shl 1
        mOffset = tArray.getDimension(R.styleable.RCBannerIndicator_rc_indicator_offset, 8f).toInt()
        mBgPaint.color = tArray.getColor(R.styleable.RCBannerIndicator_rc_indicator_unselect_color, 0X20000000.toInt())
        mPaint.color = tArray.getColor(R.styleable.RCBannerIndicator_rc_indicator_select_color, 0XFF504CFF.toInt())

        // Recycled only after every attribute has been read.
        tArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // If the selected index is not below the count, nothing is drawn, not even the unselected
        // dots.
        if (mPosition < mCount) {
            canvas?.apply {
                (0 until mCount).forEach {
                    // Dot centers are radius plus (diameter + gap) times the index; with radius 3
                    // and gap 8 they sit at x = 3, 17, 31. The y center equals the radius, so the
                    // dots touch the top edge.
                    drawCircle((mRadius + (mDiameter + mOffset) * it).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mBgPaint)
                }
                // Drawn after the row, so it covers the unselected dot at the same index.
                drawCircle((mRadius + (mDiameter + mOffset) * mPosition).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mPaint)
            }
        }
    }

    fun setCount(count: Int) {
        this.mCount = count
        // Width depends on the count, so a new layout pass is needed as well as a redraw.
        requestLayout()
        invalidate()
    }

    fun setCurrent(current: Int) {
        this.mPosition = current
        // The size does not change, so a redraw is enough.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is one diameter plus (count - 1) steps of diameter + gap. For 3 dots with radius 3
        // and gap 8 this is 6 + 2 × 14 = 34, which is the last dot's right edge (31 + 3). Height
        // is one diameter.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(mDiameter + (mCount - 1) * (mDiameter + mOffset), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mDiameter, MeasureSpec.EXACTLY))
    }
}
