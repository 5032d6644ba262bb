/*
 * Lets an EditText take its background from shape attributes in XML by passing the view and its
 * attribute set to a new RCShapeHelper's createDrawable in each constructor that receives
 * attributes.
 */
package com.ym.base.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText whose background is drawn from the rc_shape_solid / rc_shape_radii attributes.
 */
class RCShapeEditText : AppCompatEditText {

    /**
     * Created from code without attributes, so no shape background is applied.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let { RCShapeHelper().createDrawable(this, it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let { RCShapeHelper().createDrawable(this, it) }
    }
}
