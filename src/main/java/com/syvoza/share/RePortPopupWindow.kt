/*
 * A full-width, dimmed popup that slides in from the bottom and offers cancel plus five report
 * options. The popup and every click listener are built once in init, and showAtLocation only
 * displays it. Each option dismisses the popup first and then invokes its matching nullable
 * callback. Because the callbacks are vars read at click time, they can be replaced after
 * construction.
 */
package com.syvoza.share

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.syvoza.R
import com.zyyoona7.popup.EasyPopup

class RePortPopupWindow(mActivity: Activity, viewRoot: View?, var onCancelClick: (() -> Unit)? = null, var onPiracyClick: (() -> Unit)? = null, var onFalseClick: (() -> Unit)? = null, var onSexClick: (() -> Unit)? = null, var onPoliticsClick: (() -> Unit)? = null, var onOtherClick: (() -> Unit)? = null) {
    /**
     * Assigned in init and never reset. The safe calls mean that a view id missing from the layout
     * simply gets no listener.
     */
    var mPopup: EasyPopup? = null

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        mPopup?.showAtLocation(parent, gravity, x, y)
    }

    init {

        mPopup = EasyPopup.create()
                .setContentView(mActivity, R.layout.popup_report, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.Animation_Bottom_PopWindow)
                .apply()

        // Dismissal runs before the callback, so the popup is already closing when caller code
        // runs, even when no callback was given.
        mPopup?.contentView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }


        mPopup?.contentView?.findViewById<TextView>(R.id.tv_content_1)?.setOnClickListener {
            dismiss()
            onPiracyClick?.invoke()
        }

        mPopup?.contentView?.findViewById<TextView>(R.id.tv_content_2)?.setOnClickListener {
            dismiss()
            onFalseClick?.invoke()
        }


        mPopup?.contentView?.findViewById<TextView>(R.id.tv_content_3)?.setOnClickListener {
            dismiss()
            onSexClick?.invoke()
        }


        mPopup?.contentView?.findViewById<TextView>(R.id.tv_content_4)?.setOnClickListener {
            dismiss()
            onPoliticsClick?.invoke()
        }


        mPopup?.contentView?.findViewById<TextView>(R.id.tv_content_5)?.setOnClickListener {
            dismiss()
            onOtherClick?.invoke()
        }

    }


    /**
     * Returns this so that a call can be chained.
     */
    fun dismiss(): RePortPopupWindow {
        mPopup?.dismiss()
        return this
    }
}
