/*
 * Looks up the icon and name views of a GoodsClassifyAdapter.ViewHolder by ID into its fields.
 * unbind sets those fields to null.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class GoodsClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsClassifyAdapter.ViewHolder target;

  public GoodsClassifyAdapter$ViewHolder_ViewBinding(GoodsClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.mIcon = null;
    target.mName = null;
  }
}
