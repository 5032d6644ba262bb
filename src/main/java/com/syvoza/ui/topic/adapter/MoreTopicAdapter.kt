package com.syvoza.ui.topic.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.topic.MoreTopicBean
import com.ym.base.adapter.RCBaseQuickAdapter
import java.util.Locale

/**
 * List of hot topics: each row shows the topic name and how many contents it has. A tap reports
 * the topic and its position to the listener set with setOnItemClick.
 */
class MoreTopicAdapter(data: MutableList<MoreTopicBean>) :
    RCBaseQuickAdapter<MoreTopicBean, BaseViewHolder>(R.layout.hot_topics_item, data) {

    private var mOnItemClick: ((MoreTopicBean?, Int) -> Unit)? = null

    fun setOnItemClick(listener: (MoreTopicBean?, Int) -> Unit) {
        mOnItemClick = listener
    }

    override fun convert(helper: BaseViewHolder, item: MoreTopicBean?) {
        helper.setText(R.id.tv_topic_content, item?.topic_name)
        // e.g. 12 becomes "12篇内容"
        helper.setText(R.id.tv_topic_count,
            String.format(Locale.getDefault(), "%d篇内容", item?.content_count ?: 0))
        helper.itemView.setOnClickListener {
            // The position is read at click time, so it follows later inserts.
            mOnItemClick?.invoke(item, helper.adapterPosition)
        }
    }
}
