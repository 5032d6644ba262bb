/*
 * A LinearLayout whose children come from an IGroupViewAdapter instead of being added by hand.
 * setAdapter registers an observer with the adapter. Each change notice from that adapter makes
 * the layout build one view holder per item, bind it, and add its root view in item order.
 */
package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ym.base.adapter.IGroupViewAdapter;
import com.ym.base.adapter.IGroupViewObserver;

public class AdapterLinearLayout extends LinearLayout {

    private IGroupViewAdapter adapter;

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IGroupViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter must be non-null because bindObserver is called on it right away; the observer
     * keeps this adapter so it can be checked against the current one later.
     */
    public void setAdapter(IGroupViewAdapter adapter) {
        this.adapter = adapter;
        adapter.bindObserver(new IGroupViewObserver() {
            @Override
            public void notifyDateSetChange() {
                // Every notification from the current adapter clears and rebuilds all children without
                // reusing views; an adapter with zero items leaves the layout empty.
                if (AdapterLinearLayout.this.adapter != adapter) {
                    // A notice from an adapter that a later setAdapter call has replaced is
                    // ignored, so an old adapter cannot overwrite the views of the new one.
                    return;
                }
                removeAllViews();
                for (int i = 0; i < adapter.getSize(); i++) {
                    // Each position asks for a holder of its own view type and is added in turn,
                    // so child index i always shows item i.
                    IGroupViewAdapter.ViewHolder holder = adapter.createViewHolder(AdapterLinearLayout.this, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    addView(holder.getRootView());
                }
            }
        });
    }
}
