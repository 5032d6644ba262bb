/*
 * Wires a fragment's recycler_view from the given root view into its mRecyclerView field and
 * clears that field again on unbind. findRequiredViewAsType throws if the view is missing or has
 * another type.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class MyConcernTopicFragment_ViewBinding implements Unbinder {
  private MyConcernTopicFragment target;

  public MyConcernTopicFragment_ViewBinding(MyConcernTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyConcernTopicFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
