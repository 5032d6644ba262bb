package com.ym.base.user;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Registers itself as a user login state observer while the bound lifecycle is alive.
 */
public abstract class UserLoginStateLifecycle implements LifecycleObserver, IUserLoginStateChange {

    /**
     * Registration happens only when ON_CREATE is dispatched, so the instance must be added to a
     * lifecycle to receive login state changes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        RCUserClient.registerUserStateChangeObserver(this);
    }
    
    /**
     * Removing the observer on ON_DESTROY stops the client holding this instance after its owner
     * is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        RCUserClient.removeUserStateChangeObserver(this);
    }
}
