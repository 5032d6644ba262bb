/*
 * Finds each annotated view of DiaryDetailProductHelper inside a source view and writes it into
 * the helper's fields. unbind then sets those fields to null and detaches the binding so it cannot
 * be cleared twice.
 */
package com.syvoza.ui.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class DiaryDetailProductHelper_ViewBinding implements Unbinder {
  private DiaryDetailProductHelper target;

  public DiaryDetailProductHelper_ViewBinding(DiaryDetailProductHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mProductIv'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductName'", TextView.class);
    target.mProductDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_doctor_info, "field 'mProductDoctorInfo'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_old_price, "field 'mOldPrice'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mChat'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_product_order, "field 'mOrderCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DiaryDetailProductHelper target = this.target;
    // A second call to unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the fields are cleared through the
    // local copy.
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
