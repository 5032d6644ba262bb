/*
 * Text view that toggles its selected state on click and shows one of two drawables on a
 * configured side. The drawables and the side come from XML attributes. Every state change,
 * whether from a click or from setSelect, goes through setDirectionDrawable so the icon matches
 * isSelected. Only clicks notify the bound OnSelect.
 */
package com.ym.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ym.base.R

class RCSelectTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var mSelectDrawable: Drawable? = null

    private var mUnSelectDrawable: Drawable? = null

    private var mDrawableDirection = DIRECTION_LEFT

    private var mSelect: OnSelect? = null

    init {
        // Inside apply, getDrawable and getInt read the TypedArray, while isSelected and
        // setOnClickListener resolve to the view itself.
        context.obtainStyledAttributes(attrs, R.styleable.RCSelectTextView)?.apply {

            mSelectDrawable = getDrawable(R.styleable.RCSelectTextView_rc_select_drawable)
            mUnSelectDrawable = getDrawable(R.styleable.RCSelectTextView_rc_unselect_drawable)
            mDrawableDirection = getInt(R.styleable.RCSelectTextView_rc_drawable_direction, DIRECTION_LEFT)
            setDirectionDrawable(if (isSelected) mSelectDrawable else mUnSelectDrawable)

            setOnClickListener {
                isSelected = !isSelected
                setDirectionDrawable(if (isSelected) mSelectDrawable else mUnSelectDrawable)
                // The listener runs after the drawable is updated and receives the new state.
                mSelect?.select(isSelected)
            }
        }
    }

    fun bindSelect(selector: OnSelect) {
        mSelect = selector
    }

    private fun setDirectionDrawable(drawable: Drawable?) {
        // Direction values are 1 left, 2 top, 3 right and 4 bottom. Any other value matches no
        // branch and leaves the compound drawables unchanged.
        when (mDrawableDirection) {
            DIRECTION_LEFT -> {
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
            DIRECTION_TOP -> {
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }
            DIRECTION_RIGHT -> {
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            DIRECTION_BOTTOM -> {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
        }
    }

    fun setSelect(isSelect: Boolean) {
        isSelected = isSelect
        setDirectionDrawable(if (isSelected) mSelectDrawable else mUnSelectDrawable)
    }

    companion object {
        const val DIRECTION_TOP = 2
        const val DIRECTION_BOTTOM = 4
        const val DIRECTION_LEFT = 1
        const val DIRECTION_RIGHT = 3

        interface OnSelect {
            fun select(isSelect: Boolean)
        }
    }
}
