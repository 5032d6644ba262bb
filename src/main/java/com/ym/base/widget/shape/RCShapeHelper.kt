/*
 * Reads two custom attributes from a view's XML and sets a solid-colour GradientDrawable with
 * uniform rounded corners as the view's background, replacing any background the view had.
 */
package com.ym.base.widget.shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.ym.base.R
import org.jetbrains.anko.backgroundDrawable

class RCShapeHelper {


    fun createDrawable(view: View, set: AttributeSet) {
        val typedArray =
            view.context.obtainStyledAttributes(set, R.styleable.RCShapeDrawable)
        val solidColor = typedArray.getColor(R.styleable.RCShapeDrawable_rc_shape_solid, Color.TRANSPARENT)
        val radius = typedArray.getDimension(R.styleable.RCShapeDrawable_rc_shape_radii, 0f)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(solidColor)
        // GradientDrawable takes eight values, an x and a y radius for each of the four corners; a
        // radius of 12f px fills all eight, so every corner rounds by 12 px.
        val radii = FloatArray(8)
        radii.fill(radius)
        gradientDrawable.cornerRadii = radii
        view.backgroundDrawable = gradientDrawable

        // Recycled only after both attributes are read; typedArray must not be used afterwards.
        typedArray.recycle()
    }
}
