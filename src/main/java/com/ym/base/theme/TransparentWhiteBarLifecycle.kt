/*
 * Lifecycle observer that uses ImmersionBar to make the activity's status bar transparent at
 * ON_CREATE. It releases the activity reference at ON_DESTROY.
 */
package com.ym.base.theme

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gyf.immersionbar.ImmersionBar

open class TransparentWhiteBarLifecycle (activity: Activity):LifecycleObserver{
    private var act: Activity? = null
    init {
        act = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        // act is non-null here unless ON_DESTROY has already run.
        ImmersionBar.with(act!!).transparentStatusBar().init()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        act = null
    }
}
