/*
 * Builds a vertical list of stage rows from beans and draws a timeline behind them: a vertical
 * line plus one indicator bitmap beside each row's title. setUpWith inflates one row per bean,
 * fills its texts, and pairs each row's title view with a Node that holds the bitmap and an empty
 * destination Rect. onLayout fills each Rect from the title's laid-out position, and onDraw reads
 * those Rects to draw the line and the markers. So setUpWith must run before layout, and layout
 * before drawing, for the Rects to hold real positions.
 */
package com.syvoza.ui.wiki.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.syvoza.R
import com.syvoza.bean.wiki.WikiSurgeryAfterBean
import com.ym.base.tools.getDimesFloat
import com.ym.base.tools.getDimensOffset

class WikiSurgeryAfterGroupView : LinearLayout {

    /**
     * Decoded on the first setUpWith call and reused by later calls.
     */
    private var mLeftIcon: Bitmap? = null
    private val mViews: MutableList<View> = mutableListOf()
    /**
     * Keyed by title view; insertion order follows row order, so the first entry belongs to the
     * top row.
     */
    private val mNodes: LinkedHashMap<View, Node> = linkedMapOf()

    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = 0xFFF6F6F6.toInt()
        strokeWidth = context.getDimesFloat(R.dimen.dp_1)
    }

    constructor(context: Context) : super(context) {
        previewInEditMode(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        previewInEditMode(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        previewInEditMode(context)
    }

    // Fills the view with sample data when shown in the layout editor
    private fun previewInEditMode(context: Context) {
        if (isInEditMode) {
            val list = mutableListOf<WikiSurgeryAfterBean>()
            val item = WikiSurgeryAfterBean().apply {
                this.stage = "红肿期"
                this.start_day = 0
                this.end_day = 3
                this.nurse = "1.注射后12小时内，避免接触注射区域；\n 2.保持注射部位清洁干燥，不要洗热水浴，不做剧烈运动；\n 3.注射后当天冰敷一次，时间不超过30分钟；"
                this.recover_tips = "注射部位肿胀，发红，发硬，有时会有轻度的淤青。"
            }
            list.add(item)
            list.add(item)
            list.add(item)
            list.add(item)
            list.add(item)
            setUpWith(list)
        }
    }

    /**
     * Clears the rows, titles and nodes before rebuilding, so each call replaces earlier content.
     * An empty list leaves no nodes, and onDraw then draws nothing of its own.
     */
    fun setUpWith(items: List<WikiSurgeryAfterBean>) {
        if (mLeftIcon == null) {
            mLeftIcon = BitmapFactory.decodeResource(context.resources, R.drawable.bg_diary_detail_list_indicator)
        }
        removeAllViews()
        mViews.clear()
        mNodes.clear()
        val inflater = LayoutInflater.from(context)
        val padding = context.getDimensOffset(R.dimen.dp_35)
        for (item in items) {
            val child = inflater.inflate(R.layout.rc_app_widget_wiki_surgery_item, this, false)
            // Inflating with this as root but attachToRoot false gives the row LinearLayout
            // params, which are margin params; the start margin leaves room for the timeline on
            // the left.
            val marginLayoutParams = (child.layoutParams as ViewGroup.MarginLayoutParams)
            marginLayoutParams.marginStart = padding
            addView(child)
            setupChild(child, item)
            mViews.add(child.findViewById<View>(R.id.tv_title))
        }
        mViews.forEach {
            mNodes[it] = Node(mLeftIcon!!, Rect())
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val offsetX = context.getDimensOffset(R.dimen.dp_13)
        mViews.forEach { child ->
            val top = (child.parent as View).top + child.top + (child.height - mLeftIcon!!.height) / 2
            mNodes[child]?.dst?.set(offsetX, top, offsetX + mLeftIcon!!.width, top + mLeftIcon!!.height)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null && mNodes.size > 0) {
            // Vertical midpoint of the first marker, so the line starts at its center: a dst of
            // 120..140 gives 130.
            val top = ((mNodes[mViews[0]]?.dst?.top!! + mNodes[mViews[0]]?.dst?.bottom!!) / 2)
            val bottom = height
            val offsetX = context.getDimensOffset(R.dimen.dp_13)
            // Centers the line on the marker column at the same x offset that onLayout uses.
            val startX = (offsetX + mLeftIcon!!.width / 2).toFloat()
            canvas.drawLine(startX, top.toFloat(), startX, bottom.toFloat(), mPaint)
            mNodes.forEach {
                canvas.drawBitmap(it.value.bitmap, it.value.src, it.value.dst, mPaint)
            }
        }
        super.onDraw(canvas)
    }

    private fun setupChild(item: View, info: WikiSurgeryAfterBean) {
        val titleView = item.findViewById<TextView>(R.id.tv_title)
        // Shows the day range, then four spaces and the stage: start 0 and end 3 give "0天-3天"
        // before the stage.
        titleView.text = "${info.start_day}天-${info.end_day}天    ${info.stage}"
        val hintView = item.findViewById<TextView>(R.id.tv_hint)
        hintView.text = info.recover_tips
        val applyView = item.findViewById<TextView>(R.id.tv_apply)
        applyView.text = info.nurse
    }

    /**
     * Pairs the indicator bitmap with the destination Rect that onLayout fills in.
     */
    data class Node(val bitmap: Bitmap, val dst: Rect) {
        /**
         * Covers the whole bitmap; onLayout sizes dst to the bitmap's own size, so it is drawn
         * unscaled.
         */
        val src: Rect = Rect(0, 0, bitmap.width, bitmap.height)
    }
}
