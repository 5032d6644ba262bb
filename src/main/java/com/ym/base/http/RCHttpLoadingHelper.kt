package com.ym.base.http

import android.content.DialogInterface
import com.ym.base.dialog.IGetFragmentManager
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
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
        // Closing the loading dialog cancels the request unless it is already canceled. The
        // fragment's dismiss callback is used: its dialog exists only once it is shown.
        mDialog?.setLifecycleListener(object : SimpleDialogLifeListener<SimpleDialog>() {
            override fun onDismiss(dialog: DialogInterface?, dialogFragment: SimpleDialog?) {
                if (!mFuture.isCancel()) mFuture.cancel()
            }
        })
    }

    fun onFinish() {
        mDialog?.dismiss()
    }
}
