/*
 * Looks up the image view (ID iv_icon) and the price view of a
 * GoodsGuessLikeFlashSaleAdapter.ViewHolder into mImg and mPrice. unbind sets both to null.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class GoodsGuessLikeFlashSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsGuessLikeFlashSaleAdapter.ViewHolder target;

  public GoodsGuessLikeFlashSaleAdapter$ViewHolder_ViewBinding(
      GoodsGuessLikeFlashSaleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mImg'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsGuessLikeFlashSaleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.mImg = null;
    target.mPrice = null;
  }
}
