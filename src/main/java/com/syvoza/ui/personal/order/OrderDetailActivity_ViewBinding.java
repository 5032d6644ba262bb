/*
 * Finds each view of the order detail screen by resource id and stores it in the matching field of
 * an OrderDetailActivity, then sets those fields back to null in unbind. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * root view it is given. unbind works once per binding; a second call throws IllegalStateException
 * because the target reference has already been cleared.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Searches from the decor view, so the activity's content view must already be set, or every
   * required lookup below fails.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in one pass; if any lookup throws, the fields before it stay set and this
   * binding is not usable.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each Butter Knife lookup throws IllegalStateException naming the quoted field if the id is
    // missing under source or the view is not of the given class. The lookups do not depend on
    // each other, so their order does not matter.
    target.mHeaderLl = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mHeaderLl'", LinearLayout.class);
    target.mUserInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLl'", LinearLayout.class);
    target.mSubscribeCodeCl = Utils.findRequiredViewAsType(source, R.id.cl_subscribe_code, "field 'mSubscribeCodeCl'", ConstraintLayout.class);
    target.mSubscribeCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_code, "field 'mSubscribeCodeTv'", TextView.class);
    target.mExpiryTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_expiry_time, "field 'mExpiryTimeTv'", TextView.class);
    target.mExpressInfoCl = Utils.findRequiredViewAsType(source, R.id.cl_express_info, "field 'mExpressInfoCl'", ConstraintLayout.class);
    target.mExpressId = Utils.findRequiredViewAsType(source, R.id.tv_express_id, "field 'mExpressId'", TextView.class);
    target.mExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'mExpressName'", TextView.class);
    // The product header uses rl_header and the page header uses ll_header, and the two footers
    // likewise use ll_footer and ll_bottom_footer, so pairs with similar names point to different
    // views.
    target.mProductDetailHeaderRl = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mProductDetailHeaderRl'", RelativeLayout.class);
    target.mProductDetailFooterLl = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mProductDetailFooterLl'", LinearLayout.class);
    target.mProductImgIv = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mProductImgIv'", ImageView.class);
    target.mProductNameTv = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTv'", TextView.class);
    target.mProductDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'mProductDetailTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mProductPriceTv'", TextView.class);
    target.mPriceInfoContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_price_info_container, "field 'mPriceInfoContainerLl'", LinearLayout.class);
    target.mHospitalInfoCl = Utils.findRequiredViewAsType(source, R.id.cl_hospital_info, "field 'mHospitalInfoCl'", ConstraintLayout.class);
    target.mHospitalNameTv = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mHospitalNameTv'", TextView.class);
    target.mHospitalAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'mHospitalAddressTv'", TextView.class);
    target.mDetailInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_detail_info, "field 'mDetailInfoLl'", LinearLayout.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTv'", TextView.class);
    target.mCopyBtn = Utils.findRequiredViewAsType(source, R.id.tv_copy_btn, "field 'mCopyBtn'", TextView.class);
    target.mOrderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mOrderCreateTimeTv'", TextView.class);
    target.mFooterLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_footer, "field 'mFooterLl'", LinearLayout.class);
    target.mOrderProductItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mOrderProductItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and cleared before the fields are reset, so any later call reaches
    // the null guard and throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the activity no longer holds the view tree; code that reads
    // these fields after unbind gets null.
    target.mHeaderLl = null;
    target.mUserInfoLl = null;
    target.mSubscribeCodeCl = null;
    target.mSubscribeCodeTv = null;
    target.mExpiryTimeTv = null;
    target.mExpressInfoCl = null;
    target.mExpressId = null;
    target.mExpressName = null;
    target.mProductDetailHeaderRl = null;
    target.mProductDetailFooterLl = null;
    target.mProductImgIv = null;
    target.mProductNameTv = null;
    target.mProductDetailTv = null;
    target.mProductPriceTv = null;
    target.mPriceInfoContainerLl = null;
    target.mHospitalInfoCl = null;
    target.mHospitalNameTv = null;
    target.mHospitalAddressTv = null;
    target.mDetailInfoLl = null;
    target.mOrderIdTv = null;
    target.mCopyBtn = null;
    target.mOrderCreateTimeTv = null;
    target.mFooterLl = null;
    target.mOrderProductItem = null;
  }
}
