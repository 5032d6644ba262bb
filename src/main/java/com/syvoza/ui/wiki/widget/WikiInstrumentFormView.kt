/*
 * Custom View that draws a two-column table: a title on the left and a node on the right of each
 * row, with thin divider lines. setUpWith stores the rows and requests layout. onMeasure fixes the
 * node column's left and right from the width and sums each node's measureHeight into the view
 * height. onDraw walks the same rows again, moving mEffectiveRect's top and bottom row by row and
 * passing it with mPaddingRect to each node. Both passes use the same paint and rects, so the
 * drawn rows add up to the measured height.
 */
package com.syvoza.ui.wiki.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.syvoza.R
import com.syvoza.bean.wiki.WikiInstrumentFormBean
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.getDimesFloat

class WikiInstrumentFormView : View {

    private var mForm: List<WikiInstrumentFormBean>? = null

    private var mTitlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Starts as the same object as mTitlePaint; each constructor replaces it with a copy so its
     * color can differ without changing the title paint.
     */
    private var mNodePaint = mTitlePaint

    private var mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mPaddingRect = Rect()

    /**
     * Node column bounds: left and right are set in onMeasure, top and bottom are reset for each
     * row in onDraw.
     */
    private val mEffectiveRect = Rect()

    private var mDividerWidth: Int = 0

    /**
     * All three constructors repeat the same paint, padding and divider setup.
     */
    constructor(context: Context) : super(context) {

        mTitlePaint.apply {
            setColor(0xFF999999.toInt())
            textSize = context.getDimesFloat(R.dimen.text_size_normal_level_3)
        }

        mNodePaint = Paint(mTitlePaint).apply {
            setColor(0xFF333333.toInt())
        }

        val verticalPadding = context.getDimensOffset(R.dimen.dp_4)
        val horizontalPadding = context.getDimensOffset(R.dimen.dp_15)
        mPaddingRect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        mDividerWidth = context.getDimensOffset(R.dimen.dp_1)

        mLinePaint.apply {
            setColor(0xFFF6F6F6.toInt())
            strokeWidth = mDividerWidth.toFloat()
        }
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mTitlePaint.apply {
            setColor(0xFF999999.toInt())
            textSize = context.getDimesFloat(R.dimen.text_size_normal_level_3)
        }

        mNodePaint = Paint(mTitlePaint).apply {
            setColor(0xFF333333.toInt())
        }

        val verticalPadding = context.getDimensOffset(R.dimen.dp_4)
        val horizontalPadding = context.getDimensOffset(R.dimen.dp_15)
        mPaddingRect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        mDividerWidth = context.getDimensOffset(R.dimen.dp_1)

        mLinePaint.apply {
            setColor(0xFFF6F6F6.toInt())
            strokeWidth = mDividerWidth.toFloat()
        }
    }


    constructor(context: Context, attr: AttributeSet, layout: Int) : super(context, attr, layout) {
        mTitlePaint.apply {
            setColor(0xFF999999.toInt())
            textSize = context.getDimesFloat(R.dimen.text_size_normal_level_3)
        }

        mNodePaint = Paint(mTitlePaint).apply {
            setColor(0xFF333333.toInt())
        }

        val verticalPadding = context.getDimensOffset(R.dimen.dp_4)
        val horizontalPadding = context.getDimensOffset(R.dimen.dp_15)
        mPaddingRect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        mDividerWidth = context.getDimensOffset(R.dimen.dp_1)


        mLinePaint.apply {
            setColor(0xFFF6F6F6.toInt())
            strokeWidth = mDividerWidth.toFloat()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // the title column takes 108/239 of the width left after the three dividers
        val left = width - mDividerWidth * 3
        // For width 1000 and a 2 px divider: 994 * 108 / 239 = 449 by integer division, plus two
        // dividers gives left 453; right becomes 998.
        mEffectiveRect.left = left * 108 / 239 + mDividerWidth * 2
        mEffectiveRect.right = width - mDividerWidth

        // The height comes only from the rows and ignores heightMeasureSpec; with no form it is 0,
        // so the view takes no vertical space until setUpWith is called.
        var height = 0
        mForm?.let {
            for (item in it) {
                val node = item.node
                height += node.measureHeight(mNodePaint, mEffectiveRect, mPaddingRect)
            }
        }
        setMeasuredDimension(width, height)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (visibility == View.GONE) return
        mForm?.let {
            var top = 0F
            val baseline = context.getDimesFloat(R.dimen.dp_6)
            val hMargin = context.getDimesFloat(R.dimen.dp_15)
            val fontMetrics = mTitlePaint.getFontMetrics()
            for (item in it) {
                // A divider at the top of each row, one divider width below the row's top.
                canvas.drawLine(
                    0F,
                    top + mDividerWidth,
                    width.toFloat(),
                    top + mDividerWidth,
                    mLinePaint
                )
                val node = item.node
                // Recomputed with the same arguments as in onMeasure, so the rows stack to exactly
                // the measured height.
                val height = node.measureHeight(mNodePaint, mEffectiveRect, mPaddingRect)
                // mEffectiveRect is shared across rows; its top and bottom are overwritten before
                // each node draws into it.
                mEffectiveRect.top = top.toInt()
                mEffectiveRect.bottom = mEffectiveRect.top + height
                // Centers the title vertically in the row, since fontMetrics.top is negative: for
                // a 40 px row with top -20 and bottom 5, the baseline is (40 - 5 + 20) / 2 = 27.5
                // below the row's top.
                canvas.drawText(
                    item.title,
                    hMargin,
                    (mEffectiveRect.height() - fontMetrics.bottom - fontMetrics.top) / 2 + top,
                    mTitlePaint
                )
                node.canvas(mNodePaint, canvas, mEffectiveRect, mPaddingRect)
                top += height
            }
            // Closes the table with a bottom line, then vertical lines at the left edge, just left
            // of the node column and at the right edge, each spanning the full view height.
            canvas.drawLine(0F, top - mDividerWidth, width.toFloat(), top - mDividerWidth, mLinePaint)
            canvas.drawLine(mDividerWidth.toFloat(), 0F, mDividerWidth.toFloat(), height.toFloat(), mLinePaint)
            canvas.drawLine(mEffectiveRect.left - mDividerWidth.toFloat(), 0F, mEffectiveRect.left - mDividerWidth.toFloat(), height.toFloat(), mLinePaint)
            canvas.drawLine(width - mDividerWidth.toFloat(), 0F, width - mDividerWidth.toFloat(), height.toFloat(), mLinePaint)
        }
    }

    /**
     * Stores the rows and requests a layout so onMeasure recomputes the height from them.
     */
    fun setUpWith(list: List<WikiInstrumentFormBean>) {
        mForm = list
        requestLayout()
    }
}
