/*
 * Keeps a pool of tag TextViews so rows in a list can reuse them instead of inflating new ones
 * each bind. Call removeAllViews on a container first: it stores that container's TextView
 * children in the pool and detaches them. obtainView then hands them out again, inflating a new
 * one from the given layout only when the pool is empty.
 */
package com.syvoza.ui.questions_answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;

public class GoodAtRecyclerHelper {
    /**
     * The layout must have a TextView as its root, because obtainView casts the inflated root.
     */
    private int mInflaterLayoutId;
    /**
     * Shared by every container passed to this helper, so tags move freely between rows.
     */
    private LinkedList<TextView> mCache = new LinkedList<>();

    public GoodAtRecyclerHelper(int inflaterLayoutId) {
        mInflaterLayoutId = inflaterLayoutId;
    }

    void removeAllViews(ViewGroup viewGroup) {
        if (null == viewGroup) return;
        int childCount = viewGroup.getChildCount();
        View view;
        for (int i = 0; i < childCount; i++) {
            view = viewGroup.getChildAt(i);
            if (view instanceof TextView)
                mCache.add((TextView) view);
        }
        // Detaching happens after caching, so pooled views have no parent and can be added to
        // another container without the 'already has a parent' error.
        viewGroup.removeAllViews();
    }

    TextView obtainView(Context context) {
        if (mCache.size() > 0)
            return mCache.pop();
        // A null root means the view comes back unattached, and its layout params from the XML
        // root are not applied.
        return (TextView) LayoutInflater.from(context).inflate(mInflaterLayoutId, null);
    }
}
