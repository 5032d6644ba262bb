/*
 * Turns a feed item into share data or a group id, choosing by contentType. 'question' reads the
 * answer, 'diary-group' reads the diary, and anything else reads the moment. Both functions use
 * this same three-way split, so a new content type without its own branch in each falls to the
 * moment branch.
 */
package com.syvoza.tools

import com.syvoza.bean.FeedBean
import com.syvoza.bean.ShareDataBean
import com.syvoza.config.Constant
import com.ym.base.tools.CheckUtils

object FeedBeanFormat {

    /**
     * @return 微信分享类型数据
     */
    fun formatShareData(feedBean: FeedBean?): ShareDataBean {
        return ShareDataBean().also {
            // A null feedBean matches no named case and skips the guarded else, so it returns an
            // empty ShareDataBean.
            when(feedBean?.contentType){
                "question" -> {
                    val questionAnswer = feedBean.question_answer
                    val answerBean = questionAnswer.answer

                    it.title = String.format("%s的回答", answerBean.user.user_name)
                    it.description = answerBean.answer_content_brief
                    it.webPageUrl = String.format("%s/answer/answertwo/%s", Constant.WEB_DOMAIN, answerBean.answer_id)

                }
                "diary-group" -> {
                    val diaryBean = feedBean.diary
                    it.title = String.format("%s的变美日记", diaryBean.user.user_name)
                    it.description = "海量真人变美日记，尽在示例应用"
                    if (diaryBean.after_image != null){
                        // The lambda names its parameter itemAfter so that it still refers to the
                        // ShareDataBean being filled.
                        diaryBean.after_image.let {itemAfter->
                            it.thumbImage = itemAfter.thumbnail_url
                            it.imageUrl = itemAfter.thumbnail_url
                        }
                    }

                    // miniUrl is set only for diaries; the other cases leave it at its default.
                    it.miniUrl = "pages/tab_diary/diary_book_detail/diary_book_detail?diary_group_id=${diaryBean.diary_group_id}"
                    it.webPageUrl = "${Constant.WEB_DOMAIN}/diary/${diaryBean.diary_group_id}"
                }
                else -> if (feedBean != null) {
                    val momentBean = feedBean.moment
                    it.title = String.format("%s发布的动态", momentBean.user.user_name)
                    it.description = momentBean.content.moment_content
                    // Only the first image supplies the thumbnail, and both image fields stay
                    // unset when the list is empty.
                    if (!CheckUtils.isEmpty(momentBean.content.images)){
                        it.thumbImage = momentBean.content.images[0].thumbnail_url
                        it.imageUrl = momentBean.content.images[0].thumbnail_url
                    }
                    it.webPageUrl = "${Constant.WEB_DOMAIN}/content/${momentBean.content_id}?from=singlemessage"
                }
            }
        }
    }

    /**
     * Returns the answer id, diary group id or moment content id by the same contentType split;
     * null input gives null through the safe calls in the else branch.
     */
    fun formatGroupId(feedBean: FeedBean?): String?{
        return when(feedBean?.contentType){
            "question" -> {
                feedBean.question_answer.answer?.answer_id
            }
            "diary-group" -> {
                feedBean.diary.diary_group_id
            }
            else -> {
                feedBean?.moment?.content_id
            }
        }
    }
}
