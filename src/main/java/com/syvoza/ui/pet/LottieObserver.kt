/*
 * Ties a Lottie view's animation to a lifecycle owner: it plays on resume, pauses on pause and is
 * cancelled on destroy.
 */
package com.syvoza.ui.pet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieAnimationView

/**
 * A null view makes every handler do nothing.
 */
class LottieObserver(var mLottieView: LottieAnimationView?) :
        LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mLottieView?.playAnimation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mLottieView?.pauseAnimation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mLottieView?.cancelAnimation()
    }

}
