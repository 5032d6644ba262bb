/*
 * Holds one feed content item and maps its content_type string to an integer view type, which a
 * multi-type adapter reads through getItemType. toggleRealStarState flips is_star between 0 and 1
 * and moves star_count with it.
 */
package com.syvoza.bean.topic

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.syvoza.bean.MomentBean
import com.ym.base.bean.UserBean

class ContentBean : MultiItemEntity {

    var content_type: String? = null
    var is_star = 0
    var star_count = 0
    var content_id: String? = null
    var user_id = 0
    var moment: MomentBean? = null
    var user: UserBean? = null
    var focus_count = 0
    var brief_article: BriefArticleBean? = null
    var is_video = 0
    /**
     * Only the moment, article and video strings map to their own type; diary-group, question and
     * null all fall to TYPE_DEF_INT (0).
     */
    override fun getItemType(): Int {
        return when (content_type) {
            TYPE_MOMENT -> TYPE_MOMENT_INT
            TYPE_ARTICLE -> TYPE_ARTICLE_INT
            TYPE_VIDEO -> TYPE_VIDEO_INT
            else -> TYPE_DEF_INT
        }
    }

    fun toggleRealStarState() {
        // abs(is_star - 1) turns 0 into 1 and 1 into 0.
        is_star = Math.abs(is_star - 1)
        // Follows the new state: starring takes a count of 4 to 5, unstarring takes it back to 4.
        star_count += if (is_star == 1) 1 else -1
    }

    companion object {
        const val TYPE_BANNER_INT = 1
        const val TYPE_MOMENT_INT = 2
        const val TYPE_ARTICLE_INT = 3
        const val TYPE_VIDEO_INT = 5
        const val TYPE_QUESTION_ANSWER_INT = 6

        const val TYPE_AD_INT = 7
        const val TYPE_DIARY_INT = 4

        const val TYPE_DEF_INT = 0

        const val TYPE_MOMENT = "moment"

        const val TYPE_ARTICLE = "article"

        const val TYPE_VIDEO = "video"

        const val TYPE_DIARY = "diary-group"

        const val TYPE_QUESTION = "question"
    }
}
