/*
 * Records the last ON_CREATE, ON_RESUME or ON_PAUSE seen from the observed lifecycle, so
 * isRealResumeToUser can report whether it is resumed right now.
 */
package com.ym.base.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class BaseFragmentStateLifecycle implements LifecycleObserver {

    private static final int FLAG_UN_KNOW = 0;
    private static final int FLAG_ON_CREATE = 1;
    private static final int FLAG_ON_RESUME = 2;
    private static final int FLAG_ON_PAUSE = 3;
    private static final int FLAG_ON_STOP = 4;
    private static final int FLAG_ON_DESTROY = 5;

    /**
     * Holds FLAG_UN_KNOW until the first observed event; ON_STOP and ON_DESTROY leave it
     * unchanged.
     */
    private int mCurrent = FLAG_UN_KNOW;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        mCurrent = FLAG_ON_CREATE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mCurrent = FLAG_ON_RESUME;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mCurrent = FLAG_ON_PAUSE;
    }

    /**
     * Example: after ON_RESUME and then ON_PAUSE it holds 3, so this returns false.
     */
    public boolean isRealResumeToUser() {
        return mCurrent == FLAG_ON_RESUME;
    }
}
