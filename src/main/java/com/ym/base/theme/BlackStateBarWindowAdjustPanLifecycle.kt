package com.ym.base.theme

import android.app.Activity
import android.view.WindowManager

import com.gyf.immersionbar.ImmersionBar

/**
 * As [BlackStateBarLifecycle], for pages with an input at the bottom: the soft keyboard pans the
 * window instead of resizing it.
 */
open class BlackStateBarWindowAdjustPanLifecycle(activity: Activity) : BlackStateBarLifecycle(activity) {

    override fun barOf(activity: Activity): ImmersionBar {
        return super.barOf(activity)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
