/*
 * Binds AllNew215ClassifyActivity's product list, filter-bar container and first-level category
 * grid from the layout. The search root defaults to the activity's window decor view. unbind
 * clears those three fields and the target, and a repeated call throws IllegalStateException.
 */
package com.syvoza.ui.common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class AllNew215ClassifyActivity_ViewBinding implements Unbinder {
  private AllNew215ClassifyActivity target;

  public AllNew215ClassifyActivity_ViewBinding(AllNew215ClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllNew215ClassifyActivity_ViewBinding(AllNew215ClassifyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // initHeader adds the filter header into this container, so the layout must provide it under
    // this id.
    target.mSelectContainer = Utils.findRequiredViewAsType(source, R.id.select_container, "field 'mSelectContainer'", RelativeLayout.class);
    target.rv_firstLevel_classifly = Utils.findRequiredViewAsType(source, R.id.rv_firstLevel_classifly, "field 'rv_firstLevel_classifly'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllNew215ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSelectContainer = null;
    target.rv_firstLevel_classifly = null;
  }
}
