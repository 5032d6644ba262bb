/*
 * Connects the order row holder's view fields to the views inside one row layout, and later
 * disconnects them. The constructor looks up each view by id under the given root and casts it to
 * the field's type. unbind releases all ten references and may run only once per binding.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks this binding as cleared.
   */
  private OrderListAdapter.ViewHolder target;

  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing under
    // the row root or the view has another type. A layout change that drops or retypes one of
    // these ids therefore fails as soon as a row is bound.
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mHeaderRl'", RelativeLayout.class);
    target.mUserPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mUserPhotoIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mProductImgIv = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mProductImgIv'", ImageView.class);
    target.mProductNameTv = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTv'", TextView.class);
    target.mProductDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'mProductDetailTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mFooterLl = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mFooterLl'", LinearLayout.class);
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mItemLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // The first unbind nulled the target, so any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder.
    target.mHeaderRl = null;
    target.mUserPhotoIv = null;
    target.mUserNameTv = null;
    target.mStatusTv = null;
    target.mProductImgIv = null;
    target.mProductNameTv = null;
    target.mProductDetailTv = null;
    target.mPriceTv = null;
    target.mFooterLl = null;
    target.mItemLl = null;
  }
}
