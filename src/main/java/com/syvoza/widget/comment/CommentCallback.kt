/*
 * Reports to a listener whether a comment or reply operation succeeded.
 */
package com.syvoza.widget.comment

interface CommentCallback {
    /**
     * 评论操作是否成功
     */
    fun commentIsSucCallback(isSuc: Boolean)
}
