/*
 * Butter Knife binding that sets the case fragment's recycler_view field after the base binding
 * has run, and clears that field on unbind before handing off to the base.
 */
package com.syvoza.ui.good_product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.syvoza.R;

public class StoreCaseFragment_ViewBinding extends BaseStoreRecommendFragment_ViewBinding {
  private StoreCaseFragment target;

  public StoreCaseFragment_ViewBinding(StoreCaseFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if recycler_view is absent from the source view or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreCaseFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
