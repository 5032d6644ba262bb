/*
 * Binds the fragment's mRecyclerView to the view with id recycler_view under the given root,
 * failing if it is absent or of another type. Unbind sets the field to null, and a second unbind
 * throws.
 */
package com.syvoza.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.recycler_view.RCRecyclerView;

public class BaseOtherCenterListFragment_ViewBinding implements Unbinder {
    private BaseOtherCenterListFragment target;

    public BaseOtherCenterListFragment_ViewBinding(BaseOtherCenterListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RCRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseOtherCenterListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
