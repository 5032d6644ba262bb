/*
 * Callbacks an Adapter uses to tell its bound ListLinearLayout how its data changed.
 */
package com.ym.base.widget;

public interface ListLinearLayoutObserver {
    void notifyDataSetChanges();

    void notifyDataRemove(int position, int itemCount);

    void notifyDataInsert(int itemCount);
}
