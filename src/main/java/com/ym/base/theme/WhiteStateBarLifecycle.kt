package com.ym.base.theme

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gyf.immersionbar.ImmersionBar

/**
 * Transparent status bar with white icons at ON_CREATE, for pages whose header image runs under
 * the bar. The activity is released at ON_DESTROY.
 */
open class WhiteStateBarLifecycle(activity: Activity) : LifecycleObserver {
    private var act: Activity? = null
    init {
        act = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ImmersionBar.with(act!!).transparentStatusBar().statusBarDarkFont(false).init()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        act = null
    }
}
