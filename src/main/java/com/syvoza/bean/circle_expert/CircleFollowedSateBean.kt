package com.syvoza.bean.circle_expert

/**
 * Answer to joining or leaving a circle: status "0" means joined, "1" means left.
 */
class CircleFollowedSateBean {
    var status: String? = null
    var circle_id: Int = 0
}
