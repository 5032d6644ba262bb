/*
 * Ties an IPetStatusChange to a lifecycle. It is registered with PetClient on create, which sends
 * the current status or starts a fetch, and unregistered on destroy.
 */
package com.ym.base.pet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PetLifecycle(private val petObserver: IPetStatusChange) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun register() {
        PetClient.registerObserver(petObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegister() {
        PetClient.unRegisterObserver(petObserver)
    }
}
