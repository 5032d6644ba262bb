/*
 * Looks up MyDynamicListActivity's recycler view and refresh layout, stores them in its fields,
 * and clears them again on unbind.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class MyDynamicListActivity_ViewBinding implements Unbinder {
  private MyDynamicListActivity target;

  public MyDynamicListActivity_ViewBinding(MyDynamicListActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicListActivity_ViewBinding(MyDynamicListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so the layout must contain both
    // views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDynamicListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
