/*
 * Binds HomeWaterfallActivity's title, list and refresh views to its fields by id, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root to
 * search. unbind may be called only once.
 */
package com.syvoza.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class HomeWaterfallActivity_ViewBinding implements Unbinder {
    private HomeWaterfallActivity target;

    public HomeWaterfallActivity_ViewBinding(HomeWaterfallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeWaterfallActivity_ViewBinding(HomeWaterfallActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or holds a view of
        // another type.
        target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeWaterfallActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target and the view fields lets the activity and its views be released.
        this.target = null;

        target.mTitleV = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
    }
}
