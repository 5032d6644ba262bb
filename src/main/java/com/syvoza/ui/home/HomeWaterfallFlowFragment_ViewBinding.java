/*
 * Binds the fragment's two view fields to the views found by id in the given root; Butter Knife
 * throws if either is missing or has the wrong type. unbind() clears both fields and throws if it
 * runs a second time.
 */
package com.syvoza.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.base.widget.RCLoadingImageView;
import com.syvoza.R;

public class HomeWaterfallFlowFragment_ViewBinding implements Unbinder {
  private HomeWaterfallFlowFragment target;

  public HomeWaterfallFlowFragment_ViewBinding(HomeWaterfallFlowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", RCLoadingImageView.class);
  }

  @Override
  public void unbind() {
    HomeWaterfallFlowFragment target = this.target;
    // The cleared target marks a binding already released, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
