/*
 * Shows two centered dialogs that share one stored SimpleDialog, so opening either one closes
 * whichever was showing before. Each method dismisses the old dialog and builds a new one from its
 * layout at 80% width, closable by an outside tap. It fills in the texts and click handlers once
 * the view is created, shows the dialog through the given FragmentManager and tag, and then
 * attaches a dismiss listener that reports a cancel.
 */
package com.syvoza.tools

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.syvoza.R
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
import org.jetbrains.anko.sdk27.coroutines.onClick

object RCDialogHelper {
    /**
     * The one dialog both methods share; each call replaces it, and nothing clears it when the
     * dialog closes.
     */
    private var dialog: SimpleDialog? = null

    /**
     * 确认取消弹窗
     */
    fun showConfirmDialog(
        manager: FragmentManager,
        tag: String?,
        confirmText: String,
        cancelText: String,
        contentText: String,
        callback: Callback?
    ) {
        // Closing the previous instance first keeps at most one of these dialogs on screen; on the
        // first call the field is null and nothing happens.
        dialog?.dismiss()
        dialog = SimpleDialog.Builder(R.layout.rc_app_dialog_confirm_cancel)
            .setGravity(Gravity.CENTER)
            .setOutsideClickDismiss(true)
            .setWidthRadio(0.8f)
            .setLifecycleCallback(
                object : SimpleDialogLifeListener<SimpleDialog>() {
                    // Runs once the layout is inflated, the earliest point where the text views
                    // can be found and filled.
                    override fun onViewCreate(
                        view: View?,
                        savedInstanceState: Bundle?,
                        dialogFragment: SimpleDialog?
                    ) {
                        super.onViewCreate(view, savedInstanceState, dialogFragment)
                        // Inside this block the name dialog means the fragment passed in, not the
                        // shared field.
                        dialogFragment?.let { dialog ->
                            dialog.findView<TextView>(R.id.tv_cancel).text = cancelText
                            dialog.findView<TextView>(R.id.tv_confirm).text = confirmText
                            dialog.findView<TextView>(R.id.tv_content).text = contentText
                            // Each button reports its choice first and then closes the dialog.
                            dialog.findView<TextView>(R.id.tv_confirm).onClick {
                                callback?.onConfirm()
                                dialog.dismiss()
                            }
                            dialog.findView<TextView>(R.id.tv_cancel).onClick {
                                callback?.onCancel()
                                dialog.dismiss()
                            }
                        }
                    }
                }
            ).build()
        dialog?.show(manager, tag)
        // Set after show on the platform dialog the fragment holds, so any dismissal it sees, such
        // as an outside tap, calls onCancel.
        dialog?.dialog?.setOnDismissListener {
            callback?.onCancel()
        }
    }

    /**
     * 加入当前圈子
     */
    fun showJoinCurrentCircleDialog(
        manager: FragmentManager,
        tag: String?,
        confirmText: String?,
        cancelText: String?,
        titleText: String?,
        contentText: String?,
        onConfirmCallback: (() -> Unit)? = null,
        onCancelCallback: (() -> Unit)? = null,
    ) {
        dialog?.dismiss()
        dialog = SimpleDialog.Builder(R.layout.rc_app_dialog_join_current_circle)
            .setGravity(Gravity.CENTER)
            .setOutsideClickDismiss(true)
            .setWidthRadio(0.8f)
            .setLifecycleCallback(
                object : SimpleDialogLifeListener<SimpleDialog>() {
                    override fun onViewCreate(
                        view: View?,
                        savedInstanceState: Bundle?,
                        dialogFragment: SimpleDialog?
                    ) {
                        super.onViewCreate(view, savedInstanceState, dialogFragment)
                        // Only the confirm button gets a listener here, so a cancel is reported
                        // only through the dismiss listener set after show.
                        dialogFragment?.let { dialog ->
                            dialog.findView<TextView>(R.id.tv_title).text = titleText
                            dialog.findView<TextView>(R.id.tv_content).text = contentText
                            dialog.findView<TextView>(R.id.tv_confirm).text = confirmText
                            dialog.findView<TextView>(R.id.tv_confirm).setOnClickListener {
                                onConfirmCallback?.invoke()
                                dialog.dismiss()
                            }
                        }
                    }
                }
            ).build()
        dialog?.show(manager, tag)
        dialog?.dialog?.setOnDismissListener {
            onCancelCallback?.invoke()
        }
    }

    /**
     * Receiver for the confirm/cancel dialog's result, for callers who pass an object instead of
     * lambdas.
     */
    interface Callback {
        //取消回调
        fun onCancel()

        //确认回调
        fun onConfirm()
    }
}
