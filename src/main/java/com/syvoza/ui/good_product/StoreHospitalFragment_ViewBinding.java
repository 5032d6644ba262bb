/*
 * Butter Knife binding that sets the hospital fragment's recycler_view field after the base
 * binding has run, and clears it on unbind before the base binding clears its own fields.
 */
package com.syvoza.ui.good_product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.syvoza.R;

public class StoreHospitalFragment_ViewBinding extends BaseStoreRecommendFragment_ViewBinding {
  private StoreHospitalFragment target;

  public StoreHospitalFragment_ViewBinding(StoreHospitalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Binding fails with an exception if recycler_view is not found in the source view or has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreHospitalFragment target = this.target;
    // A repeated unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
