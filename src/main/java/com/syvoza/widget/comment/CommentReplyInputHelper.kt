/*
 * Keeps one reply input helper per comment id, so reopening a comment reuses its helper. The most
 * recently used helper is remembered so that activity results go to it. Each helper is built with
 * the shared callback and bound to the list-item image request code.
 */
package com.syvoza.widget.comment

import android.content.Intent

import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.ui.BaseActivity

import java.util.HashMap

class CommentReplyInputHelper(private val activity: BaseActivity, private val callback: CommentInputDialogHelper.InputDialogCallback) {

    private val mCache = HashMap<String, CommentInputDialogHelper>()

    private var mCurrent: CommentInputDialogHelper? = null

    fun reply(commendId: String) {
        // Replacing mCurrent here sends later activity results to this comment's helper only.
        mCurrent = getCacheHelper(commendId)
        mCurrent?.reply(commendId)
    }

    fun replyToReply(commendId: String, bean: RCOtherUserInfo) {
        mCurrent = getCacheHelper(commendId)
        mCurrent?.replyToReply(commendId, bean)
    }

    private fun getCacheHelper(commendId: String): CommentInputDialogHelper {
        return mCache[commendId] ?: CommentInputDialogHelper.create(activity, callback).also {
            mCache[commendId] = it
            it.bindGetImageRequestCode(CommentInputDialog.IStartActivityForResult.REQUEST_CODE_COMMENT_LIST_ITEM)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mCurrent?.onActivityResult(requestCode, resultCode, data)
    }
}
