/*
 * Binds and unbinds the fragment's refresh view: the constructor looks up refreshView inside the
 * given root and assigns it to the fragment, and unbind clears that field and the stored target.
 */
package com.syvoza.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

public class UserAttentionUserFragment_ViewBinding implements Unbinder {
    private UserAttentionUserFragment target;

    public UserAttentionUserFragment_ViewBinding(UserAttentionUserFragment target, View source) {
        this.target = target;

        // Throws if no view with that id exists or it is not a PullToRefreshRecyclerView, so a
        // layout change that drops or retypes it fails at bind time.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        UserAttentionUserFragment target = this.target;
        // A second unbind fails here because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshView = null;
    }
}
