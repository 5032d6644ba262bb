/*
 * Wires the three views of a recommended-product row into its view holder and releases them again:
 * the constructor looks up each required view by id in the row's root and assigns it to the
 * holder's field, and unbind clears those fields.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class HomeWishRecommendProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWishRecommendProductAdapter.ViewHolder target;

  public HomeWishRecommendProductAdapter$ViewHolder_ViewBinding(
      HomeWishRecommendProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mCity = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_city, "field 'mCity'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWishRecommendProductAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mCity = null;
    target.mPrice = null;
  }
}
