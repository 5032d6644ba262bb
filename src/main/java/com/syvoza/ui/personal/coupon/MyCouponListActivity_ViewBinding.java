/*
 * Binds the activity's annotated view fields by looking each id up under a root view, and releases
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails with the quoted field name in its message if a view is missing or
 * has another type.
 */
package com.syvoza.ui.personal.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class MyCouponListActivity_ViewBinding implements Unbinder {
  private MyCouponListActivity target;

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.categories, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_coupon_list, "field 'mViewPager'", ViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_iv, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mDelTv = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'mDelTv'", TextView.class);
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLl'", LinearLayout.class);
    target.mCouponRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_records, "field 'mCouponRecordTv'", TextView.class);
    target.mInstructionTv = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'mInstructionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponListActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared. Nulling
    // the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mRefresh = null;
    target.mTitleV = null;
    target.mDelTv = null;
    target.mBottomLl = null;
    target.mCouponRecordTv = null;
    target.mInstructionTv = null;
  }
}
