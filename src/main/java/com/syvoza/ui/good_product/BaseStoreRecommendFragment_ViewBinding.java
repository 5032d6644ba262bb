/*
 * Butter Knife binder that finds the fragment's RecyclerView in the inflated view and clears it
 * again in unbind.
 */
package com.syvoza.ui.good_product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class BaseStoreRecommendFragment_ViewBinding implements Unbinder {
  private BaseStoreRecommendFragment target;

  @UiThread
  public BaseStoreRecommendFragment_ViewBinding(BaseStoreRecommendFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStoreRecommendFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
