/*
 * Fills and clears the fragment's single list view, found by id in the given view; a second unbind
 * throws.
 */
package com.syvoza.ui.label_detail;

import com.syvoza.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LabelListFragment_ViewBinding implements Unbinder {
  private LabelListFragment target;

  public LabelListFragment_ViewBinding(LabelListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LabelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
