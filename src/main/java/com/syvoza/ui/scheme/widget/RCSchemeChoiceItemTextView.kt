/*
 * A choice chip whose text colour and rounded background both switch on the view's selected state.
 * The constructor builds a ColorStateList for the text and a StateListDrawable for the background,
 * so flipping isSelected is enough to restyle it.
 */
package com.syvoza.ui.scheme.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.syvoza.R
import com.ym.base.tools.getDimensOffset
import com.ym.base.tools.getDimesFloat

/**
 * 方案选择项，选中与默认状态使用不同的文字颜色和背景
 */
class RCSchemeChoiceItemTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // The first matching state set wins, so the selected entry must come before the empty
        // catch-all set.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(0xFF8D66FF.toInt(), 0xFF858585.toInt())
        )

        setTextColor(colorStateList)


        val stateListDrawable = StateListDrawable()
        // Both backgrounds share this radius, so only the fill and the 1dp stroke change on
        // selection.
        val cornerSize = context.getDimesFloat(R.dimen.dp_11)
        val selectDrawable = GradientDrawable().apply {
            setColor(0x149970FF)
            setStroke(context.getDimensOffset(R.dimen.dp_1), 0x808549FF.toInt())
            cornerRadius = cornerSize
        }
        val defaultDrawable = GradientDrawable().apply {
            setColor(0xFFFFFFFF.toInt())
            cornerRadius = cornerSize
        }

        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
        stateListDrawable.addState(intArrayOf(), defaultDrawable)

        background = stateListDrawable
    }

}
