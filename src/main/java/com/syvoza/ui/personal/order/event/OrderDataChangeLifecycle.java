/*
 * Ties an order-data listener to a lifecycle. Once added as an observer, it registers itself with
 * OrderModelManager on ON_CREATE and removes itself on ON_DESTROY. It therefore stays registered
 * only between those two events.
 */
package com.syvoza.ui.personal.order.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvoza.ui.personal.order.OrderModelManager;

public abstract class OrderDataChangeLifecycle implements LifecycleObserver, IOrderDataChange {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        OrderModelManager.registerOrderDataChangeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        OrderModelManager.removeOrderDataChangeObserver(this);
    }

}
