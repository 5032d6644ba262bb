/*
 * Inflates a fixed layout and wires its explain text so that a tap opens the in-app web page at
 * Constant.WEB_HIGHT_GRADE_EXPLAIN. Both shorter constructors chain into the three-argument one,
 * so each creation path inflates the layout before the click listener is set.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.config.Constant
import com.ym.base.route.RCRouter

class HightGradeImageView : ConstraintLayout {
    /**
     * Looked up lazily on first access, which happens in initViews after inflation, so the view is
     * already present.
     */
    val tv_hight_grade_explain : TextView by lazy{
        findViewById<TextView>(R.id.tv_hight_grade_explain)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.rc_app_hight_grade_imageview, this)
        initViews(context)
    }

    private fun initViews(context: Context) {
        tv_hight_grade_explain.setOnClickListener {
            RCRouter.startNativeWebView(Constant.WEB_HIGHT_GRADE_EXPLAIN)
        }
    }
}
