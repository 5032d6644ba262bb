/*
 * Looks up the image, name, city, price and old-price views of a GoodsFlashSaleAdapter.ViewHolder
 * by ID into its fields. unbind sets them to null.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class GoodsFlashSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsFlashSaleAdapter.ViewHolder target;

  public GoodsFlashSaleAdapter$ViewHolder_ViewBinding(GoodsFlashSaleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing ID or a wrong view class throws, with the field named in the
    // message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_name, "field 'mName'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_city, "field 'mCity'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_old_price, "field 'mOldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsFlashSaleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind twice throws.
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mCity = null;
    target.mPrice = null;
    target.mOldPrice = null;
  }
}
