/*
 * Holds one circle's name, icon, introduction, counts, type, id and follow state.
 */
package com.syvoza.bean.circle_expert

class CircleBean {
    var circle_name: String? = null
    var icon: String? = null
    var brie_introduction: String? = null
    var content_count: Int = 0
    var user_count: Int = 0
    var circle_type: Int = 0
    var circle_id: Int = 0
    /**
     * Defaults to -1000 rather than 0, so an unset value differs from zero.
     */
    var followed: Int = -1000
}
