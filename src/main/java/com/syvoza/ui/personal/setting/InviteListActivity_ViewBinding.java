/*
 * Binds InviteListActivity's RecyclerView and SwipeRefreshLayout to its fields. The constructor
 * searches from the given root view and throws if either view is missing or has the wrong type.
 * unbind nulls both fields and throws if called again.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class InviteListActivity_ViewBinding implements Unbinder {
  private InviteListActivity target;

  public InviteListActivity_ViewBinding(InviteListActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteListActivity_ViewBinding(InviteListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
