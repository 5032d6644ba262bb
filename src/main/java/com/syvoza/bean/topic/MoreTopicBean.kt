/*
 * Holds a topic, its content count and its ContentBean list, and reports one of two template ids
 * as its adapter item type; the class is open for subclassing.
 */
package com.syvoza.bean.topic

import com.chad.library.adapter.base.entity.MultiItemEntity

open class MoreTopicBean : MultiItemEntity {
    var topic_id: String? = null
    var content_count = 0
    var topic_name: String? = null
    var content: List<ContentBean>? = null
    var item_type = UI_TEMPLATE_02

    override fun getItemType(): Int {
        // Any item_type other than 1, such as 0 or 5, is reported as UI_TEMPLATE_02.
        return if (item_type == UI_TEMPLATE_01) {
            UI_TEMPLATE_01
        } else {
            UI_TEMPLATE_02
        }
    }

    companion object {
        const val UI_TEMPLATE_01 = 1
        const val UI_TEMPLATE_02 = 2
    }
}
