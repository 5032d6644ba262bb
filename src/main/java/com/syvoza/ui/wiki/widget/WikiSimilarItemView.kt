/*
 * A label-value row that can only be inflated from XML. The constructor reads the left label and
 * right text from styled attributes and writes them into two TextViews; setContent later replaces
 * only the right text.
 */
package com.syvoza.ui.wiki.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.syvoza.R

class WikiSimilarItemView : LinearLayout {
    private var mLeftLabel: String
    private var mRightText: String
    private var mLeftTv: TextView
    private var mRightTv: TextView

    /**
     * Only the XML constructor exists, so this view can only be inflated from a layout. A missing
     * attribute becomes "".
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        val ta = context.obtainStyledAttributes(attr, R.styleable.WikiSimilarItemView)
        mLeftLabel = ta.getString(R.styleable.WikiSimilarItemView_rc_similar_left).orEmpty()
        mRightText = ta.getString(R.styleable.WikiSimilarItemView_rc_similar_right).orEmpty()
        ta.recycle()

        LayoutInflater.from(context).inflate(R.layout.rc_app_widget_wiki_similar_item, this, true)

        mLeftTv = findViewById(R.id.tv_left)
        mRightTv = findViewById(R.id.tv_right)

        // The label gets a full-width colon appended; the right side shows the attribute text
        // until setContent is called.
        mLeftTv.text = "${mLeftLabel}："
        mRightTv.text = mRightText

    }

    /**
     * Changes only the displayed text; mRightText keeps the value read from the attributes.
     */
    fun setContent(value: String) {
        mRightTv.text = value
    }

}
