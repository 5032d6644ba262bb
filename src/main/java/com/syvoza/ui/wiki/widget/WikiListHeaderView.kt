/*
 * A ConstraintLayout header for the wiki list: every constructor inflates the header layout into
 * this view, and bindData fills the title from the class name and the description from describe.
 */
package com.syvoza.ui.wiki.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.bean.wiki.WikiListBean

class WikiListHeaderView : ConstraintLayout {
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        View.inflate(context, R.layout.rc_app_header_wiki_list, this)
    }

    fun bindData(data: WikiListBean) {
        findViewById<TextView>(R.id.tv_title).apply {
            // The title is class_name followed by a fixed suffix.
            text = "${data.class_name}相关项目"
        }
        findViewById<TextView>(R.id.tv_desc).apply {
            // An empty or null describe shows placeholder text instead.
            text = if (TextUtils.isEmpty(data.describe)) "暂无简介" else data.describe
        }
    }
}
