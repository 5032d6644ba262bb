/*
 * Binds DetailProductInfoView's seven view fields by id in the form ButterKnife.bind expects, and
 * clears them again on unbind.
 */
package com.syvoza.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class DetailProductInfoView_ViewBinding implements Unbinder {
  private DetailProductInfoView target;

  public DetailProductInfoView_ViewBinding(DetailProductInfoView target) {
    // The target view is also the root searched for the views.
    this(target, target);
  }

  public DetailProductInfoView_ViewBinding(DetailProductInfoView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mProductIv'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductName'", TextView.class);
    target.mProductDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_doctor_info, "field 'mProductDoctorInfo'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_old_price, "field 'mOldPrice'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mChat'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_product_order, "field 'mOrderCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailProductInfoView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIv = null;
    target.mProductName = null;
    target.mProductDoctorInfo = null;
    target.mPrice = null;
    target.mOldPrice = null;
    target.mChat = null;
    target.mOrderCount = null;
  }
}
