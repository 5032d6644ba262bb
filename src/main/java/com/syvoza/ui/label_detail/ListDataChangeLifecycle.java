/*
 * Ties an observer's place in LabelModleManager's static list to its owner's lifecycle. Subclasses
 * implement IOrderDataChange.
 */
package com.syvoza.ui.label_detail;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvoza.ui.personal.order.event.IOrderDataChange;

public abstract class ListDataChangeLifecycle implements LifecycleObserver, IOrderDataChange {

    /**
     * Joins the list when the owner is created and leaves it when the owner is destroyed, so
     * destroyed screens drop out of it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(){
        LabelModleManager.registerOrderDataChangeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        LabelModleManager.removeOrderDataChangeObserver(this);
    }

}
