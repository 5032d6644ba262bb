/*
 * Vertical header that inflates skin_header_view and exposes five sections: a name, a description,
 * a RecyclerView, a topic tag group and a SkinHorizontalLineView. reset hides all five sections.
 * Each setter or getter makes its own section visible, so callers reset first and then show only
 * the sections they fill.
 */
package com.syvoza.widget.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.widget.FlowLayoutTopicTagGroupView

/**
 * 标题组合控件
 */
class SkinHeaderView : LinearLayout {


    /**
     * Every constructor sets vertical orientation and then inflates the layout with this view as
     * its parent.
     */
    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.skin_header_view, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.skin_header_view, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.skin_header_view, this, true)
    }

    /**
     * Hides every section with GONE, so hidden sections take no space.
     */
    fun reset(){
        findViewById<TextView>(R.id.tv_name).visibility = GONE
        findViewById<TextView>(R.id.tv_desc).visibility = GONE
        findViewById<RecyclerView>(R.id.recycler_view).visibility = GONE
        findViewById<FlowLayoutTopicTagGroupView>(R.id.topic_view).visibility = GONE
        findViewById<SkinHorizontalLineView>(R.id.skin_horizontal_line_view).visibility = GONE
    }

    /**
     * Makes the name visible whatever the value, null included.
     */
    fun setHeaderText(name: String?) {
        findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_name).text = name
    }

    fun setDesc(desc: String?) {
        findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_desc).text = desc
    }

    /**
     * These getters have a side effect: they make the section visible before returning it for the
     * caller to set up.
     */
    fun getRecyclerView(): RecyclerView {
        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        return findViewById(R.id.recycler_view)
    }

    fun getHotTopicView(): FlowLayoutTopicTagGroupView {
        findViewById<FlowLayoutTopicTagGroupView>(R.id.topic_view).visibility = View.VISIBLE
        return findViewById(R.id.topic_view)
    }

    fun getSkinHorizontalLineView(): SkinHorizontalLineView{
        findViewById<SkinHorizontalLineView>(R.id.skin_horizontal_line_view).visibility = View.VISIBLE
        return findViewById(R.id.skin_horizontal_line_view)
    }
}
