/*
 * Binds GoodsActivity's list and filter container by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.syvoza.ui.good_product;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

/**
 * @see GoodsActivity
 */

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

    public GoodsActivity_ViewBinding(GoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
        this.target = target;

        // Required lookups: the view must exist with the given type, and the string names the
        // field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSelectContainer = Utils.findRequiredViewAsType(source, R.id.select_container, "field 'mSelectContainer'", RelativeLayout.class);
    }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    target.mRecyclerView = null;
    target.mSelectContainer = null;

  }
}
