/*
 * Butter Knife binding for the coupon product activity: it assigns the RecyclerView with id
 * recycle and the SwipeRefreshLayout with id refresh to the activity's fields, found under the
 * given root, and nulls them again on unbind.
 */
package com.syvoza.ui.personal.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class ProductCouponSelectActivity_ViewBinding implements Unbinder {
  private ProductCouponSelectActivity target;

  @UiThread
  public ProductCouponSelectActivity_ViewBinding(ProductCouponSelectActivity target) {
    // Without an explicit root, both views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCouponSelectActivity_ViewBinding(ProductCouponSelectActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCouponSelectActivity target = this.target;
    // The target is cleared right after this check, so unbinding works only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
