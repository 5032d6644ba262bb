/*
 * Lifecycle observer that uses ImmersionBar to hide the activity's status bar when the observed
 * lifecycle reaches ON_CREATE. It drops its activity reference at ON_DESTROY.
 */
package com.ym.base.theme

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

open class FullScreenLifecycle(activity: Activity) :LifecycleObserver{
    private var act: Activity? = null
    init {
        act = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        // The !! holds only while ON_CREATE arrives before ON_DESTROY has cleared act.
        ImmersionBar.with(act!!).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        act = null
    }
}
