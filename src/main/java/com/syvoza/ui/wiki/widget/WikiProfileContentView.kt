/*
 * A RecyclerView that shows a block of text as one row per line. setText splits the string on
 * newlines and gives the pieces to a new WikiProfileAdapter under a vertical LinearLayoutManager,
 * replacing both on every call.
 */
package com.syvoza.ui.wiki.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R

class WikiProfileContentView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setText(target: String) {
        // Every newline starts a row, so "a\n\nb" gives three rows with an empty middle one, and
        // an empty string gives a single empty row.
        val list = target.split("\n")
        layoutManager = LinearLayoutManager(context)
        val adapter = WikiProfileAdapter()
        this.adapter = adapter

        adapter.setNewData(list)
    }

    class WikiProfileAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.rc_app_view_wiki_profile) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.itemView.findViewById<TextView>(R.id.content).run {
                // Empty lines, such as a blank line between paragraphs, show the placeholder text.
                text = if (TextUtils.isEmpty(item)) "暂无" else item
            }
        }
    }

}
