/*
 * Replaces a run of text with a label: gray text on a white pill-shaped background, offset from
 * the left by a margin. getSize reports the width the layout reserves, which is margin plus
 * padding on both sides plus the text width. draw paints the rounded rectangle over the full line
 * height, then draws the text inside it. Both methods measure with the span's own text paint, not
 * the paint passed in, so the reserved width matches what is drawn.
 */
package com.syvoza.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.syvoza.R
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.getDimesFloat

/**
 * 带圆角白色背景的文字标签
 */

class GoodAtSpan(context: Context) : ReplacementSpan() {
    private var mContext = context
    private val mBgPaint = Paint()
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPadding = mContext.getDimensOffset(R.dimen.dp_9)
    private val mMargin = mContext.getDimensOffset(R.dimen.dp_5)
    private val mBgHeight = mContext.getDimensOffset(R.dimen.dp_18)

    init {
        mBgPaint.color = 0xffffffff.toInt()
        mTextPaint.color = 0xff666666.toInt()
        mTextPaint.textSize = mContext.getDimesFloat(R.dimen.text_size_small)
    }

    /**
     * Worked example: if the padding is 9px, the margin is 5px and the text is 40px wide, the
     * result is 9*2 + 5 + 40 = 63px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        //测量长度
        val textWidth = if (text == null) 0f else mTextPaint.measureText(text, start, end)
        return mPadding * 2 + mMargin + textWidth.toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The rectangle spans from top to bottom of the line, and its width is the text width plus
        // both paddings, starting after the margin.
        val targetRect = RectF(x + mMargin, top.toFloat(), x + mMargin + mTextPaint.measureText(text, start, end) + 2 * mPadding, bottom.toFloat())

        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(targetRect, (bottom-top)/2f, (bottom-top)/2f, mBgPaint)
        // The text starts after the margin and left padding, with its baseline raised 2px above
        // the line's baseline.
        canvas.drawText(text!!, start, end, x + mMargin + mPadding, y - 2f, mTextPaint)
    }
}
