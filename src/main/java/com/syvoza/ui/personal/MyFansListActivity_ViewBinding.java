/*
 * Looks up MyFansListActivity's recycler view and refresh layout, assigns them to its fields, and
 * clears them on unbind.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class MyFansListActivity_ViewBinding implements Unbinder {
  private MyFansListActivity target;

  public MyFansListActivity_ViewBinding(MyFansListActivity target) {
    // With no root given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFansListActivity_ViewBinding(MyFansListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFansListActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
