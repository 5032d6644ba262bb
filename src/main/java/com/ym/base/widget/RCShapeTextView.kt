/*
 * Text view that builds its own rounded, optionally outlined background from XML attributes
 * instead of using a drawable resource.
 */
package com.ym.base.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ym.base.R
import org.jetbrains.anko.backgroundDrawable

class RCShapeTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.RCShapeTextView).apply {
            // Missing colors default to 0, which is fully transparent, and a missing radius gives
            // square corners.
            val solid = getColor(R.styleable.RCShapeTextView_rc_shape_solid, 0)
            val radii = getDimension(R.styleable.RCShapeTextView_rc_shape_radii, 0f)
            val stroke = getColor(R.styleable.RCShapeTextView_rc_shape_stroke, 0)
            val strokeWidth = getDimensionPixelOffset(R.styleable.RCShapeTextView_rc_shape_stroke_width, 0)
            backgroundDrawable = GradientDrawable().apply {
                setColor(solid)
                // All eight values, an x and a y radius for each corner, get the same radius, so
                // every corner is rounded equally.
                setCornerRadii(FloatArray(8).apply { fill(radii) })
                if (strokeWidth > 0) {
                    setStroke(strokeWidth, stroke)
                }
            }
        }.recycle()
    }
}
