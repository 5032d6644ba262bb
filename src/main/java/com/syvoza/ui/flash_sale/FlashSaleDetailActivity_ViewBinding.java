/*
 * Binds the flash sale detail activity's view fields by finding each id under a root view and
 * casting it to the field's declared type, then clears every one of those fields on unbind. The
 * one-argument constructor uses the activity window's decor view as that root. The target
 * reference also serves as a one-shot guard, so unbind succeeds once and throws on any later call.
 */
package com.syvoza.ui.flash_sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.widget.ProductConversionImageView;
import com.ym.base.widget.CountDownTimerView;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.RCLoadingImageView;

public class FlashSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on it turning null to detect
   * a repeat call.
   */
  private FlashSaleDetailActivity target;

  public FlashSaleDetailActivity_ViewBinding(FlashSaleDetailActivity target) {
    // Lookups run from the window's decor view, so the activity's content view must already be
    // set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FlashSaleDetailActivity_ViewBinding(FlashSaleDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException if the id is missing from the
    // hierarchy or the view is not of the given class; the quoted field name is only used in that
    // error message.
    target.mLoadingBgCl = Utils.findRequiredViewAsType(source, R.id.cl_loading_bg, "field 'mLoadingBgCl'", ConstraintLayout.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingIv'", RCLoadingImageView.class);
    target.mHeaderBgIv = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mHeaderBgIv'", ImageView.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCCusTitleView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mBackPCIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackPCIv'", ProductConversionImageView.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_popular, "field 'mPopularRecyclerView'", RecyclerView.class);
    target.mPopularDescStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_popular_desc_state, "field 'mPopularDescStatusTv'", TextView.class);
    target.mPopularCountdownTimer = Utils.findRequiredViewAsType(source, R.id.countdown_timer_popular, "field 'mPopularCountdownTimer'", CountDownTimerView.class);
    target.mGuessLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_guess_like, "field 'mGuessLikeRecyclerView'", RecyclerView.class);
    target.mYesterdayInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_info, "field 'mYesterdayInfoLl'", LinearLayout.class);
    target.mTodayInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_today_info, "field 'mTodayInfoLl'", LinearLayout.class);
    target.mTomorrowInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_tomorrow_info, "field 'mTomorrowInfoLl'", LinearLayout.class);
    target.mYesterdayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_time, "field 'mYesterdayTimeTv'", TextView.class);
    target.mYesterdayStateTv = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_state, "field 'mYesterdayStateTv'", TextView.class);
    target.mTodayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'mTodayTimeTv'", TextView.class);
    target.mTodayStateTv = Utils.findRequiredViewAsType(source, R.id.tv_today_state, "field 'mTodayStateTv'", TextView.class);
    target.mTomorrowTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_time, "field 'mTomorrowTimeTv'", TextView.class);
    target.mTomorrowStateTv = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_state, "field 'mTomorrowStateTv'", TextView.class);
    // The footer container and its text are bound from the ll_jump and tv_jump ids, not from ids
    // named after the footer.
    target.mFooterLl = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'mFooterLl'", LinearLayout.class);
    target.mFooterTv = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mFooterTv'", TextView.class);
    target.llGuessLike = Utils.findRequiredViewAsType(source, R.id.cl_guess_like, "field 'llGuessLike'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so a second unbind
    // finds null and throws instead of silently doing nothing.
    FlashSaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.mLoadingBgCl = null;
    target.mLoadingIv = null;
    target.mHeaderBgIv = null;
    target.mTitleV = null;
    target.mAppbarLayout = null;
    target.mBackPCIv = null;
    target.mTitleNameTv = null;
    target.mRecyclerView = null;
    target.mPopularRecyclerView = null;
    target.mPopularDescStatusTv = null;
    target.mPopularCountdownTimer = null;
    target.mGuessLikeRecyclerView = null;
    target.mYesterdayInfoLl = null;
    target.mTodayInfoLl = null;
    target.mTomorrowInfoLl = null;
    target.mYesterdayTimeTv = null;
    target.mYesterdayStateTv = null;
    target.mTodayTimeTv = null;
    target.mTodayStateTv = null;
    target.mTomorrowTimeTv = null;
    target.mTomorrowStateTv = null;
    target.mFooterLl = null;
    target.mFooterTv = null;
    target.llGuessLike = null;
  }
}
