/*
 * Inflates a layout holding a horizontal RecyclerView and fills it with sign-day details through
 * CurrencyShareAdapter, painting a short bar in the gap between neighbouring items. Each of the
 * three constructors sets the divider paint colour and dp-converted sizes before inflating.
 * bindData must be called after construction to supply the list. The item decoration reserves the
 * gap on each item's right and paints the bar into it, reading the shared width, height and paint
 * fields.
 */
package com.syvoza.ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.ui.home.adapter.CurrencyShareAdapter
import com.uuzuche.lib_zxing.DisplayUtil
import kotlinx.android.synthetic.main.rc_app_view_currency_share.view.*

class CurrencyShareContentView:ConstraintLayout {

    // Gap in pixels reserved to the right of each item, which is also the bar's length; 24dp.
    private val mDividerWidth: Int
    // Bar thickness in pixels, 2dp.
    private val mDividerHeight: Int
    private val mDecoPaint = Paint()

    constructor(context: Context?) : super(context) {
        mDecoPaint.color = ContextCompat.getColor(getContext(), R.color.ebebeb)
        mDividerWidth = DisplayUtil.dip2px(getContext(), 24f)
        mDividerHeight = DisplayUtil.dip2px(getContext(), 2f)
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mDecoPaint.color = ContextCompat.getColor(getContext(), R.color.ebebeb)
        mDividerWidth = DisplayUtil.dip2px(getContext(), 24f)
        mDividerHeight = DisplayUtil.dip2px(getContext(), 2f)
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle:Int) : super(context, attrs, defStyle) {
        mDecoPaint.color = ContextCompat.getColor(getContext(), R.color.ebebeb)
        mDividerWidth = DisplayUtil.dip2px(getContext(), 24f)
        mDividerHeight = DisplayUtil.dip2px(getContext(), 2f)
        initView(context)
    }

    private fun initView(context: Context?) {
        View.inflate(context,R.layout.rc_app_view_currency_share,this)
    }

    // Each call installs a fresh layout manager and a new adapter built from a copy of data.
    fun bindData(data: List<SignDaysEntity.Templates.DaysDetail>) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_share_content.layoutManager = linearLayoutManager
        val adapter = CurrencyShareAdapter(data.toMutableList())
        rv_share_content.adapter = adapter

        // The decoration is added only when none exists, so repeated bindData calls don't stack
        // extra gaps; the first one stays attached across rebinds.
        if (rv_share_content.itemDecorationCount == 0) rv_share_content.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets the right gap, including the last one.
                outRect.right = mDividerWidth
            }

            // Draws a horizontal divider line between adjacent items, centered on the first child's vertical middle
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val count = parent.childCount
                // With zero or one visible child there is no neighbouring pair, so nothing is
                // drawn.
                if (count <= 1) {
                    return
                }
                for (i in 1 until count) {
                    // Each item root must be a ConstraintLayout, or this cast throws.
                    val childView = parent.getChildAt(i) as ConstraintLayout
                    val firstChildView = childView.getChildAt(0)
                    // The bar is centred on half the first grandchild's bottom, computed with
                    // shr(1). A bottom of 120 and a height of 6 give startY 57 and endY 63.
                    val startY = firstChildView.bottom.shr(1).toFloat() - mDividerHeight.shr(1)
                    val endY = firstChildView.bottom.shr(1).toFloat() + mDividerHeight.shr(1)
                    // The bar runs from mDividerWidth left of child i to child i's left edge,
                    // filling the gap child i-1 reserved on its right.
                    c.drawRect(childView.left.toFloat() - mDividerWidth, startY, childView.left.toFloat(), endY, mDecoPaint)
                }
            }
        })
    }
}
