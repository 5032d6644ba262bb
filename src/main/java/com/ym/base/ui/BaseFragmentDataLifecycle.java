/*
 * Observer that maps lifecycle events to the IInitData callbacks of the object it wraps:
 * initDataImmediate on each ON_CREATE, initData on the first ON_RESUME only, and
 * initDataByVisibleToUser on every ON_RESUME.
 */
package com.ym.base.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class BaseFragmentDataLifecycle implements LifecycleObserver, IInitData {

    /**
     * Kept per instance. Example: resume, pause, resume calls initData once and
     * initDataByVisibleToUser twice.
     */
    private boolean isInitData = false;

    private IInitData base;

    public BaseFragmentDataLifecycle(IInitData base) {
        this.base = base;
    }

    @Override
    public void initDataImmediate() {
        base.initDataImmediate();
    }

    @Override
    public void initData() {
        base.initData();
    }

    @Override
    public void initDataByVisibleToUser() {
        base.initDataByVisibleToUser();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        initDataImmediate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!isInitData) {
            isInitData = true;
            initData();
        }
        initDataByVisibleToUser();
    }
}
