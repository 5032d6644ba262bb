/*
 * Rescales the activity's display metrics so one dp equals screen width divided by 375 pixels. For
 * example, a width of 1080 px gives density 2.88 and densityDpi 460; the application's metrics are
 * only read.
 */
package com.ym.base.tools

import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity

/**
 * 屏幕适配
 */
object RCScreenAdaptUtil {
    /**
     * 基于375设计宽度的屏幕适配
     * @param activity FragmentActivity
     */
    fun resetActivity(activity: FragmentActivity) {
        val app = activity.application
        val dm = app.resources.displayMetrics
        val designW = 375
        val targetDensity: Float = dm.widthPixels / designW.toFloat()
        val actDm: DisplayMetrics = activity.resources.displayMetrics
        actDm.density = targetDensity
        actDm.scaledDensity = targetDensity
        actDm.densityDpi = (160 * targetDensity).toInt()
    }
}
