/*
 * Supplies the count and the views, and reports changes to one listener that only classes in this
 * package can set. notifyDataSetChanged does nothing until a FlowViewGroup has been given this
 * adapter.
 */
package com.syvoza.component;

import android.view.View;

/**
 * Supplies the tag views of a FlowViewGroup. notifyDataSetChanged makes the group rebuild them.
 */
public abstract class TagFlowAdapter {

    private OnDataChangedListener mListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Keeps one listener, so attaching the same adapter to a second group replaces the first
     * group's listener.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.mListener = listener;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int position);

    public void notifyDataSetChanged() {
        if (mListener != null) {
            mListener.onChanged();
        }
    }
}
