/*
 * A consultation row that inflates its own layout and fills the hospital name and a price range
 * from a DiaryBean. Callers call initItemConsult after construction to show a bean.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.DiaryBean
import com.ym.base.tools.FormatUtil
import com.ym.base.tools.SpannableHelper

class ConsultItemView : ConstraintLayout {
    /**
     * Looked up on first access, which comes after the constructor has inflated the layout.
     */
    val tv_hospital_name by lazy { findViewById<TextView>(R.id.tv_hospital_name) }
    val tv_chat by lazy { findViewById<TextView>(R.id.tv_chat) }
    val tv_price by lazy { findViewById<TextView>(R.id.tv_price) }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.rc_app_consult_item, this)
        initView(context)
    }

    /**
     * Both shorter constructors chain into the three-argument one, so the layout is inflated
     * exactly once.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context) : this(context, null)

    private fun initView(context: Context) {

    }

    fun initItemConsult(bean: DiaryBean?) {
        // A null bean or hospital sets the name text to null.
        tv_hospital_name.text = bean?.hospital?.user_name
        // Builds "指导价：" followed by min~max, with each price passed through
        // FormatUtil.formatNumberToAbbreviation.
        tv_price.text = SpannableHelper.Builder().text("指导价：").text("${FormatUtil.formatNumberToAbbreviation(bean?.min_price)}~${FormatUtil.formatNumberToAbbreviation(bean?.max_price)}").color(0xFFFF2E4D.toInt()).build()
    }
}
