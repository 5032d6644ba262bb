/*
 * Draws a centered header made of a bold title line above a smaller gray caption. The caption
 * comes once from the scheme_des_bottom attribute. setTop sets the title and rebuilds both lines.
 * In the layout editor, scheme_des_top supplies a sample title.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.syvoza.R
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SpannableHelper

/**
 * 全部项目 部分
 */
class RCSchemeDetailHeaderDesTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {


    private var mBottomText: String = ""
    init {
        val ta = context!!.obtainStyledAttributes(attrs, R.styleable.RCSchemeDetailHeaderDesTextView)
        // The caption is read only here, so every later setTop reuses this same bottom text, and a
        // missing attribute falls back to an empty string.
        mBottomText = CheckUtils.emptyDef(ta.getString(R.styleable.RCSchemeDetailHeaderDesTextView_scheme_des_bottom), "")
        if (isInEditMode) {
            val top = CheckUtils.emptyDef(ta.getString(R.styleable.RCSchemeDetailHeaderDesTextView_scheme_des_top), "")
            setTop(top)
        }
        // Recycled only after both attribute reads, because the TypedArray must not be used after
        // recycle.
        ta.recycle()
        gravity = Gravity.CENTER
        // Adds 2 px of extra spacing between the title and caption lines, keeping the normal
        // multiplier of 1.0.
        setLineSpacing(2.0F, 1.0F)
    }

    fun setTop(title: String) {
        // This builds two lines: a bold title, then mBottomText in a smaller gray size. Each call
        // replaces the whole text.
        text = SpannableHelper.Builder()
            .text(title)
            .bold(true)
            .color(ContextCompat.getColor(context, R.color.rcColorMainText))
            .size(context, R.dimen.text_size_importance_level_2)
            .text("\n")
            .text(mBottomText)
            .size(context, R.dimen.text_size_normal_level_3)
            .color(0xFF858585.toInt())
            .build()

    }
}
