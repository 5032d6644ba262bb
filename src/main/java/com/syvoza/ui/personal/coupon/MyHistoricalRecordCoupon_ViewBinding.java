/*
 * Butter Knife binding for the historical coupon activity: it looks up the tab bar, pager, refresh
 * layout, title view and delete text by id and assigns them to the activity's fields. On unbind it
 * nulls those fields, and the binding cannot be cleared twice.
 */
package com.syvoza.ui.personal.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class MyHistoricalRecordCoupon_ViewBinding implements Unbinder {
  private MyHistoricalRecordCoupon target;

  /**
   * With no root given, views are searched in the window's whole decor view.
   */
  @UiThread
  public MyHistoricalRecordCoupon_ViewBinding(MyHistoricalRecordCoupon target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoricalRecordCoupon_ViewBinding(MyHistoricalRecordCoupon target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.categories, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_coupon_list, "field 'mViewPager'", ViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // The title view's id comes from the com.lihang R class rather than the app's own.
    target.mTitleV = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mDelTv = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'mDelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoricalRecordCoupon target = this.target;
    // Since target is nulled just after this check, a repeat unbind fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mRefresh = null;
    target.mTitleV = null;
    target.mDelTv = null;
  }
}
