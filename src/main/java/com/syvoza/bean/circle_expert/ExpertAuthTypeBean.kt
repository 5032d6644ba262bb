/*
 * Holds an expert authorization tag with its parent id, parent list and tag total, and extends
 * ListPopuModel so it fits where that type is accepted.
 */
package com.syvoza.bean.circle_expert

import com.syvoza.ListPopuModel

class ExpertAuthTypeBean : ListPopuModel() {
    var parent_list: String? = null
    var tag_total: Int = 0
    var parent_id: Int = 0
    var created_at: String? = null
    var tag_name: String? = null
    var tag_id: Int = 0
}
