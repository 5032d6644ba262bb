package com.ym.base.adapter;

/**
 * Receives the signal that IGroupViewAdapter.notifyDateSetChange passes to its bound observer.
 */
public interface IGroupViewObserver {
    void notifyDateSetChange();
}
