/*
 * Shows a birthday picker pinned to the bottom of the screen. The optional birth string given to
 * get is stored in the arguments bundle and read back in onCreate. onViewCreated parses it to set
 * the selector's starting date, and confirm passes the selector's current value to the callback
 * set by bindEvent, then dismisses. If bindEvent is never called, confirm only closes the dialog.
 */
package com.syvoza.ui.user.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.syvoza.R
import com.syvoza.widget.select_birth.BirthdaySelector
import com.ym.base.dialog.SimpleDialog
import com.ym.base.tools.SimpleDateFormatUtil

import java.text.SimpleDateFormat
import java.util.Calendar

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 生日修改弹窗
 */
class UpdateBirthdayDialog : SimpleDialog() {

    companion object {
        /**
         * Passing birth through arguments rather than a field lets the fragment framework restore
         * it when the dialog is recreated.
         */
        fun get(birth: String? = null): UpdateBirthdayDialog {
            val dialog = UpdateBirthdayDialog()
            val bundle = Bundle()
            bundle.putString("birth", birth)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var mBirth: String? = null
    /**
     * Stays null until bindEvent is called, in which case the safe call on confirm delivers
     * nothing.
     */
    private var mSelector: BirthdaySelector.BirthdaySelect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        setWidthRadio(1f)
        mBirth = arguments?.getString("birth")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy of the mutable property lets the null check smart-cast it to a non-null
        // String.
        val mBirth = this.mBirth
        // Null means no preset, so the selector keeps whatever initial date it already has.
        if (mBirth != null) {
            // An empty birthday falls back to today's date
            val date = SimpleDateFormat("yyyy-MM-dd").parse(
                if (TextUtils.isEmpty(mBirth)) {
                    SimpleDateFormatUtil.getStringDate(System.currentTimeMillis(), "yyyy-MM-dd")
                } else {
                    // The string must match yyyy-MM-dd, or parse throws.
                    mBirth
                }
            )

            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(date.time)

            // Calendar.MONTH is zero-based, hence the +1, so "1990-05-07" becomes Birth(1990, 5,
            // 7).
            getView()!!.findViewById<BirthdaySelector>(R.id.birth_selector).initBirth(BirthdaySelector.Birth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
        }
        getView()!!.findViewById<TextView>(R.id.tv_cancel).onClick {
            dismiss()
        }
        getView()!!.findViewById<TextView>(R.id.tv_confirm).onClick {
            // The selector is read when the button is tapped, so the callback gets the user's
            // latest pick, not the starting date.
            mSelector?.selectData(getView()!!.findViewById<BirthdaySelector>(R.id.birth_selector).getBirth())
            dismiss()
        }
    }

    fun bindEvent(selector: BirthdaySelector.BirthdaySelect) {
        this.mSelector = selector
    }

    override fun getLayoutId(): Int {
        return R.layout.rc_app_dialog_update_birth
    }
}
