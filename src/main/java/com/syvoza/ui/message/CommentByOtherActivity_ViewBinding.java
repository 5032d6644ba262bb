package com.syvoza.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class CommentByOtherActivity_ViewBinding implements Unbinder {
  private CommentByOtherActivity target;

  public CommentByOtherActivity_ViewBinding(CommentByOtherActivity target) {
    // The activity's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CommentByOtherActivity_ViewBinding(CommentByOtherActivity target, View source) {
    this.target = target;

    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleV'", RCTitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentByOtherActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so they are not held after unbinding.
    target.mTitleV = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
