/*
 * Butter Knife view binding for MyCatCoinActivity. It assigns the recycler view found in a source
 * view to the activity field, and unbind clears it.
 */
package com.syvoza.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

public class MyCatCoinActivity_ViewBinding implements Unbinder {
    private MyCatCoinActivity target;

    public MyCatCoinActivity_ViewBinding(MyCatCoinActivity target) {
        // Defaults the source to the window's decor view, which holds views only after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public MyCatCoinActivity_ViewBinding(MyCatCoinActivity target, View source) {
        this.target = target;

        // Throws if recycler_view is missing or is not a PullToRefreshRecyclerView, naming the
        // field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCatCoinActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
