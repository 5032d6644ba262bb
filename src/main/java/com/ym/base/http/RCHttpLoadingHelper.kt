package com.ym.base.http

import com.ym.base.dialog.IGetFragmentManager
import com.ym.base.dialog.SimpleDialog
import com.ym.base.widget.DefaultLoadingDialog

class RCHttpLoadingHelper(manager: IGetFragmentManager, future: IRCHttpFuture) {

    private var mDialog: SimpleDialog? = null
    private val mFragmentManager: IGetFragmentManager = manager
    private val mFuture: IRCHttpFuture = future

    fun startLoading() {
        // The dialog is built once and reused on later calls.
        if (mDialog == null) {
            initDefDialog()
        }
        mDialog?.show(mFragmentManager, "loading")
    }

    private fun initDefDialog() {
        mDialog = DefaultLoadingDialog().get()
        // Closing the loading dialog cancels the request unless it is already canceled.
        mDialog?.dialog?.setOnDismissListener { _ ->
            if (!mFuture.isCancel()) mFuture.cancel()
        }
    }

    fun onFinish() {
        mDialog?.dismiss()
    }
}
