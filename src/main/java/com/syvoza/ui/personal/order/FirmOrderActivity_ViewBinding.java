/*
 * Binds the order-confirmation screen's views into FirmOrderActivity's fields and wires five
 * clickable areas (two info rows, add-address, address info, confirm-order) to the activity's
 * single onClick. The constructor looks up every id under the source view. It raises an exception
 * as soon as a required view is missing or has the wrong type, so the layout must contain all of
 * them. unbind reverses the work: it nulls every field, detaches the five listeners and clears its
 * own references. It may run only once.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCLoadingImageView;

public class FirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled in unbind; a null value is also how
   * unbind detects that it already ran.
   */
  private FirmOrderActivity target;

  /**
   * This and the next four fields hold the clickable views solely so unbind can remove their
   * listeners without looking them up again.
   */
  private View viewYYInfo;

  private View viewWKInfo;

  private View viewAddAddress;

  private View viewAddressInfo;

  private View viewConfirmOrder;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window; the content view must already be set, or every required lookup fails.
   */
  public FirmOrderActivity_ViewBinding(FirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmOrderActivity_ViewBinding(final FirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, then cast for the field and given
    // a listener.
    View view;
    // The description string only feeds the exception message thrown when the id is absent or the
    // view is not an ImageView.
    target.mProductImgIv = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mProductImgIv'", ImageView.class);
    target.mProductNameTv = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTv'", TextView.class);
    target.mProductDetailHeaderRl = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mProductDetailHeaderRl'", RelativeLayout.class);
    target.mProductDetailFooterLl = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mProductDetailFooterLl'", LinearLayout.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mProductPriceTv'", TextView.class);
    target.mProductDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'mProductDetailTv'", TextView.class);
    // The message names both the field and the onClick method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_yy_info, "field 'mYYInfoRl' and method 'onClick'");
    target.mYYInfoRl = Utils.castView(view, R.id.rl_yy_info, "field 'mYYInfoRl'", RelativeLayout.class);
    viewYYInfo = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicking, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the clicked view to the same target.onClick, which is left to
        // tell them apart by that view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wk_info, "field 'mWKInfoRl' and method 'onClick'");
    target.mWKInfoRl = Utils.castView(view, R.id.rl_wk_info, "field 'mWKInfoRl'", RelativeLayout.class);
    viewWKInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mYYTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_yy_total_price, "field 'mYYTotalPriceTv'", TextView.class);
    target.mWKTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_wk_total_price, "field 'mWKTotalPriceTv'", TextView.class);
    target.mYYDiscountInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_yy_discount_info, "field 'mYYDiscountInfoTv'", TextView.class);
    target.mYYDiscountArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_yy_right_arrow, "field 'mYYDiscountArrowIv'", ImageView.class);
    target.mWKDiscountInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_wk_discount_info, "field 'mWKDiscountInfoTv'", TextView.class);
    target.mWKDiscountArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_wk_right_arrow, "field 'mWKDiscountArrowIv'", ImageView.class);
    target.mYmBottomPriceInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_ym_bottom_price_info, "field 'mYmBottomPriceInfoLl'", LinearLayout.class);
    target.mYmBottomYyPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_ym_bottom_yy_price, "field 'mYmBottomYyPriceTv'", TextView.class);
    target.mYmBottomWkPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_ym_bottom_wk_price, "field 'mYmBottomWkPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mAddAddressLl' and method 'onClick'");
    target.mAddAddressLl = Utils.castView(view, R.id.ll_add_address, "field 'mAddAddressLl'", LinearLayout.class);
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast or type check is done.
    target.mAddressSplitV = Utils.findRequiredView(source, R.id.v_address_split, "field 'mAddressSplitV'");
    view = Utils.findRequiredView(source, R.id.ll_address_info, "field 'mAddressInfoLl' and method 'onClick'");
    target.mAddressInfoLl = Utils.castView(view, R.id.ll_address_info, "field 'mAddressInfoLl'", LinearLayout.class);
    viewAddressInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mConsigneeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mConsigneeNameTv'", TextView.class);
    target.mConsigneePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mConsigneePhoneTv'", TextView.class);
    target.mConsigneeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mConsigneeAddressTv'", TextView.class);
    target.mSwBottomPriceInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_sw_bottom_price_info, "field 'mSwBottomPriceInfoLl'", LinearLayout.class);
    target.mSwBottomPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sw_bottom_price, "field 'mSwBottomPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'mConfirmOrderTv' and method 'onClick'");
    target.mConfirmOrderTv = Utils.castView(view, R.id.tv_confirm_order, "field 'mConfirmOrderTv'", TextView.class);
    viewConfirmOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the com.ym.chat module's R class rather than this app's, yet it is still
    // looked up in the same source view.
    target.mPageInitLoading = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.iv_loading, "field 'mPageInitLoading'", RCLoadingImageView.class);
    target.mLoadingBgRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoadingBgRl'", RelativeLayout.class);
    target.mInstalmentTips = Utils.findRequiredViewAsType(source, R.id.ll_instalment_tips, "field 'mInstalmentTips'", LinearLayout.class);
    target.mInstalmentTipsArrow = Utils.findRequiredViewAsType(source, R.id.ll_instalment_tips_arrow, "field 'mInstalmentTipsArrow'", LinearLayout.class);
    target.mInstalmentTipsImage = Utils.findRequiredViewAsType(source, R.id.img_instalment_tips_arrow, "field 'mInstalmentTipsImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second unbind then fails instead of
    // clearing twice.
    FirmOrderActivity target = this.target;
    // Calling unbind twice is a programming error and throws instead of being ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any access to these fields by the activity sees null, so unbind must come after
    // the activity's last use of its views.
    target.mProductImgIv = null;
    target.mProductNameTv = null;
    target.mProductDetailHeaderRl = null;
    target.mProductDetailFooterLl = null;
    target.mProductPriceTv = null;
    target.mProductDetailTv = null;
    target.mYYInfoRl = null;
    target.mWKInfoRl = null;
    target.mYYTotalPriceTv = null;
    target.mWKTotalPriceTv = null;
    target.mYYDiscountInfoTv = null;
    target.mYYDiscountArrowIv = null;
    target.mWKDiscountInfoTv = null;
    target.mWKDiscountArrowIv = null;
    target.mYmBottomPriceInfoLl = null;
    target.mYmBottomYyPriceTv = null;
    target.mYmBottomWkPriceTv = null;
    target.mAddAddressLl = null;
    target.mAddressSplitV = null;
    target.mAddressInfoLl = null;
    target.mConsigneeNameTv = null;
    target.mConsigneePhoneTv = null;
    target.mConsigneeAddressTv = null;
    target.mSwBottomPriceInfoLl = null;
    target.mSwBottomPriceTv = null;
    target.mConfirmOrderTv = null;
    target.mPageInitLoading = null;
    target.mLoadingBgRl = null;
    target.mInstalmentTips = null;
    target.mInstalmentTipsArrow = null;
    target.mInstalmentTipsImage = null;

    // Each listener captured the activity, so it is removed before the view reference is dropped;
    // otherwise a view could keep the activity reachable.
    viewYYInfo.setOnClickListener(null);
    viewYYInfo = null;
    viewWKInfo.setOnClickListener(null);
    viewWKInfo = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewAddressInfo.setOnClickListener(null);
    viewAddressInfo = null;
    viewConfirmOrder.setOnClickListener(null);
    viewConfirmOrder = null;
  }
}
