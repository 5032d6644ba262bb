/*
 * Connects the four view fields of HospitalsActivity to views found by id and releases them again.
 * Binding must happen before the activity touches those fields; unbind nulls them and drops the
 * target.
 */
package com.syvoza.ui.hospitals;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class HospitalsActivity_ViewBinding implements Unbinder {
  private HospitalsActivity target;

  public HospitalsActivity_ViewBinding(HospitalsActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalsActivity_ViewBinding(HospitalsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pls, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefLoading = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'mDefLoading'", ImageView.class);
    target.mSelectContainer = Utils.findRequiredViewAsType(source, R.id.select_container, "field 'mSelectContainer'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", RCTitleView.class);
  }

  @Override
  public void unbind() {
    HospitalsActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mDefLoading = null;
    target.mSelectContainer = null;
    target.mTitleView = null;
  }
}
