/*
 * Callback whose confirm starts the chat with a null context and whose cancel is deliberately
 * empty.
 */
package com.syvoza.ui.time_axis

import com.syvoza.tools.RCDialogHelper
import com.ym.base.route.RCRouter

/**
 * 已催更弹窗：确认打开与对方的单聊，取消只关闭弹窗
 */
class HasUpdataDialogCallback(private val userId: String) : RCDialogHelper.Callback {

    override fun onCancel() {
    }

    override fun onConfirm() {
        RCRouter.startChat(null, userId, "single")
    }
}
