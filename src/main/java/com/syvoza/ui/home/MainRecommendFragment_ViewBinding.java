/*
 * Butter Knife binding for MainRecommendFragment: the constructor fills twenty view fields from
 * the root view and wires one debounced click, on the wish icon, to the fragment's onClick. unbind
 * clears every one of those fields and that listener, and throws if it is called a second time.
 */
package com.syvoza.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.widget.GoodsExpendGroupView;
import com.syvoza.widget.HomeScrollBannerView;
import com.syvoza.widget.NestLevelViewPager;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.RCRoundBannerView;
import com.ym.base.widget.refresh.PullToRefreshCusView;

public class MainRecommendFragment_ViewBinding implements Unbinder {
  private MainRecommendFragment target;

  private View view2131298140;

  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails during binding
   * rather than leaving a null field.
   */
  public MainRecommendFragment_ViewBinding(final MainRecommendFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast the found view to the field's class, so an id whose view has a different
    // type fails here.
    target.mDefLoading = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'mDefLoading'", ImageView.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    target.mExpendFunctionGroupView = Utils.findRequiredViewAsType(source, R.id.ll_header_function, "field 'mExpendFunctionGroupView'", HomeScrollBannerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_room, "field 'mBanner'", RCRoundBannerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTabLayout'", SlidingTabLayout.class);
    // viewTab, tabBarContent and clPet are bound as plain View, so no cast is checked for them.
    target.viewTab = Utils.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'mTabViewPager'", NestLevelViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshCusView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tabBarContent = Utils.findRequiredView(source, R.id.tabBarContent, "field 'tabBarContent'");
    target.tvGetPet = Utils.findRequiredViewAsType(source, R.id.tvGetPet, "field 'tvGetPet'", TextView.class);
    target.tvPetSpeak = Utils.findRequiredViewAsType(source, R.id.tvPetSpeak, "field 'tvPetSpeak'", TextView.class);
    target.clPet = Utils.findRequiredView(source, R.id.inPet, "field 'clPet'");
    target.lvPet = Utils.findRequiredViewAsType(source, R.id.lvPet, "field 'lvPet'", LottieAnimationView.class);
    target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);
    target.mWishCount = Utils.findRequiredViewAsType(source, R.id.tv_wish_count, "field 'mWishCount'", TextView.class);
    target.mClassifyGroupView = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'mClassifyGroupView'", GoodsExpendGroupView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.bgTopBar = Utils.findRequiredViewAsType(source, R.id.top_background, "field 'bgTopBar'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RCCusTitleView.class);
    // The wish icon has no field in the fragment; only its view is kept here so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_wish, "method 'onClick'");
    view2131298140 = view;
    // The debouncing listener ignores taps that follow too closely on an earlier one, so repeated
    // taps do not call onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind call hits the check above instead of
    // running again.
    this.target = null;

    // Nulling each bound field drops the fragment's references to the destroyed view tree, so
    // those views can be collected while the fragment itself lives on.
    target.mDefLoading = null;
    target.mSearchTv = null;
    target.mExpendFunctionGroupView = null;
    target.mBanner = null;
    target.mTabLayout = null;
    target.viewTab = null;
    target.mTabViewPager = null;
    target.mRefresh = null;
    target.mAppBarLayout = null;
    target.tabBarContent = null;
    target.tvGetPet = null;
    target.tvPetSpeak = null;
    target.clPet = null;
    target.lvPet = null;
    target.mAd = null;
    target.mWishCount = null;
    target.mClassifyGroupView = null;
    target.background = null;
    target.bgTopBar = null;
    target.mTitle = null;

    // Detaching the listener removes the last reference from the wish icon back to the fragment.
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
  }
}
