/*
 * Sets up a SimpleDialog's content once its view exists by overwriting the cancel, confirm and
 * content texts and wiring both buttons to dismiss. Confirm starts the chat before dismissing,
 * using the dialog view's context.
 */
package com.syvoza.ui.time_axis

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.syvoza.R
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
import com.ym.base.route.RCRouter

/**
 * 催更成功弹窗：两个按钮都关闭弹窗，查看消息先打开与 im_id 的单聊
 */
class TimeAxisDialogLifeListener(private val im_id: String) : SimpleDialogLifeListener<SimpleDialog>() {

    override fun onViewCreate(view: View, savedInstanceState: Bundle?, dialog: SimpleDialog) {
        // The layout must hold tv_cancel, tv_confirm and tv_content; a missing id gives null and
        // the text assignment below throws.
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)

        tvCancel.text = "关闭弹框"
        tvConfirm.text = "查看消息"
        tvContent.text = "已给对方发送催更消息"

        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            RCRouter.startChat(view.context, im_id, "single")
            dialog.dismiss()
        }
    }
}
