/*
 * Shows the prefix "擅长：" followed by each GoodAtBean name, with every name wrapped in its own
 * GoodAtSpan. In the layout editor, the two-argument constructor fills in sample names so the
 * preview has content.
 */
package com.syvoza.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.syvoza.bean.hospital_doctor.GoodAtBean

/**
 * 擅长项目
 *
 */
class RCGoodAtView : AppCompatTextView {
    private var mGoodAt = "擅长："

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode) {
            val list = ArrayList<GoodAtBean>()
            val e = GoodAtBean().apply { name = "皮肤美容" }
            list.add(e)
            val element1 = GoodAtBean().apply { name = "面部轮廓" }
            list.add(element1)
            val element2 = GoodAtBean().apply { name = "面部轮廓" }
            list.add(element2)
            setGoodAt(list)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setGoodAt(list: List<GoodAtBean>) {
        val sb = SpannableStringBuilder(mGoodAt)
        for (bean in list) {
            // Span ranges are derived from the growing text: the 3-character prefix plus "皮肤美容"
            // gives a span over 3..7. Exclusive edges keep the next appended name out of it. Names
            // are joined with no separator.
            val startIndex = sb.length
            sb.append(bean.name)
            sb.setSpan(GoodAtSpan(context), startIndex, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = sb
    }
}
