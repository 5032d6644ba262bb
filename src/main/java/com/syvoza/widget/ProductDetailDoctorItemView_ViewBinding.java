/*
 * Holds the view lookups for ProductDetailDoctorItemView: the constructor assigns each annotated
 * field from the views under a source root, and unbind clears them again. The one-argument
 * constructor uses the target itself as the root, which fits a view that inflated its layout into
 * itself. Each lookup throws if the id is missing or the view has another type, so the layout and
 * the field types must stay in step.
 */
package com.syvoza.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.ym.base.widget.RCUserAvatarView;

public class ProductDetailDoctorItemView_ViewBinding implements Unbinder {
  private ProductDetailDoctorItemView target;

  public ProductDetailDoctorItemView_ViewBinding(ProductDetailDoctorItemView target) {
    this(target, target);
  }

  public ProductDetailDoctorItemView_ViewBinding(ProductDetailDoctorItemView target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'mHeader'", RCUserAvatarView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mDoctorDes = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'mDoctorDes'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_doctor, "field 'mRatingBar'", RatingBar.class);
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital_name, "field 'mHospitalName'", TextView.class);
    target.mGoodAt = Utils.findRequiredViewAsType(source, R.id.ll_good_at, "field 'mGoodAt'", LinearLayout.class);
    target.mGoodAtChipGroup = Utils.findRequiredViewAsType(source, R.id.ll_doctor_good_at, "field 'mGoodAtChipGroup'", ChipGroup.class);
    target.mHospitalAddress = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital_address, "field 'mHospitalAddress'", TextView.class);
    target.mDoctorChat = Utils.findRequiredViewAsType(source, R.id.tv_doctor_chat, "field 'mDoctorChat'", TextView.class);
    target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'mItemContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailDoctorItemView target = this.target;
    // A second unbind throws, because the null target is what marks the bindings as already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references; the view's own methods would hit
    // NullPointerException if they used them after this.
    target.mHeader = null;
    target.mDoctorName = null;
    target.mDoctorDes = null;
    target.mRatingBar = null;
    target.mHospitalName = null;
    target.mGoodAt = null;
    target.mGoodAtChipGroup = null;
    target.mHospitalAddress = null;
    target.mDoctorChat = null;
    target.mItemContainer = null;
  }
}
