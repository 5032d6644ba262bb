package com.ym.base.theme

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gyf.immersionbar.ImmersionBar

/**
 * White status bar with black (dark) icons at ON_CREATE; the content stays below the bar. The
 * activity is released at ON_DESTROY.
 */
open class BlackStateBarLifecycle(activity: Activity) : LifecycleObserver {
    protected var act: Activity? = null
    init {
        act = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        barOf(act!!).init()
    }

    protected open fun barOf(activity: Activity): ImmersionBar {
        return ImmersionBar.with(activity)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        act = null
    }
}
