package com.syvoza.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

/**
 * Looks up the three views by id. Each lookup throws if the view is absent or has another type.
 */
public class CollectionByOtherActivity_ViewBinding implements Unbinder {
  private CollectionByOtherActivity target;

  public CollectionByOtherActivity_ViewBinding(CollectionByOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionByOtherActivity_ViewBinding(CollectionByOtherActivity target, View source) {
    this.target = target;

    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleV'", RCTitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionByOtherActivity target = this.target;
    // Unbinding can happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views after unbinding.
    target.mTitleV = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
