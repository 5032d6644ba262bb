/*
 * Butter Knife binder for GoodThingFragment. The constructor looks up each required view in the
 * inflated layout and writes it into the fragment field of matching type, and unbind nulls those
 * same fields. Construction must happen on the UI thread after the layout is inflated, and unbind
 * may be called only once.
 */
package com.syvoza.ui.good_product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.RCRoundBannerView;
import com.ym.base.widget.refresh.PullToRefreshCusView;
import com.syvoza.R;

public class GoodThingFragment_ViewBinding implements Unbinder {
    private GoodThingFragment target;

    @UiThread
    public GoodThingFragment_ViewBinding(GoodThingFragment target, View source) {
        // target is kept only so unbind can clear the same fragment later.
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view has another type. A layout change that drops or retypes one of
        // these views therefore fails here rather than at first use.
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshCusView.class);
        target.mPlaceHolder = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_placeholder, "field 'mPlaceHolder'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, com.syvoza.R.id.banner, "field 'mBanner'", RCRoundBannerView.class);
        target.mSelectContainer = Utils.findRequiredViewAsType(source, com.syvoza.R.id.select_container, "field 'mSelectContainer'", RelativeLayout.class);
        target.mTable = Utils.findRequiredViewAsType(source, com.syvoza.R.id.table_case, "field 'mTable'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.syvoza.R.id.vp_store, "field 'mViewPager'", ViewPager.class);
        // This id and the title id below come from other libraries' R classes, yet the lookup
        // still searches this fragment's layout, so that layout must contain views with those ids.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.yanzhenjie.album.R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mSearchTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_search, "field 'mSearchTv'", TextView.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_city, "field 'mCityTv'", TextView.class);
        target.bgTopBar = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_bg, "field 'bgTopBar'", ImageView.class);
        target.themeBottom = Utils.findRequiredViewAsType(source, com.syvoza.R.id.themeBottom, "field 'themeBottom'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitle'", RCCusTitleView.class);
        // Declared as a plain ViewGroup, so any container type in the layout passes the type
        // check.
        target.mAdsGroupView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.ad_groups, "field 'mAdsGroupView'", ViewGroup.class);
        target.mAppbarLayoutHeaderFl = Utils.findRequiredViewAsType(source, com.syvoza.R.id.fl_app_bar_header, "field 'mAppbarLayoutHeaderFl'", ViewGroup.class);
        target.mListDoctor = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_new_list_doctor, "field 'mListDoctor'", ImageView.class);
        target.mListInstitutions = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_new_list_institutions, "field 'mListInstitutions'", ImageView.class);
        target.mListPerson = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_new_list_person, "field 'mListPerson'", ImageView.class);
        // Must be a ShapeableImageView in the layout; a plain ImageView would fail the type check.
        target.mIvHightGrade = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_high_grade, "field 'mIvHightGrade'", ShapeableImageView.class);
        target.mLLSwitchCity = Utils.findRequiredViewAsType(source, com.syvoza.R.id.layout_switch_city, "field 'mLLSwitchCity'", LinearLayout.class);
        target.mDoctorsGroupView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.cl_doctor, "field 'mDoctorsGroupView'", ViewGroup.class);
        target.mDoctorsRv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rc_doctor, "field 'mDoctorsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodThingFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of acting on a fragment that
        // is already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field releases the views so the fragment holds no view references once
        // unbound; any field left out here would keep its view.
        target.mPullToRefresh = null;
        target.mPlaceHolder = null;
        target.mBanner = null;
        target.mSelectContainer = null;
        target.mTable = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mSearchTv = null;
        target.mCityTv = null;
        target.bgTopBar = null;
        target.themeBottom = null;
        target.mTitle = null;
        target.mAdsGroupView = null;
        target.mAppbarLayoutHeaderFl = null;
        target.mListDoctor = null;
        target.mListInstitutions = null;
        target.mListPerson = null;
        target.mIvHightGrade = null;
        target.mLLSwitchCity = null;
        target.mDoctorsGroupView = null;
        target.mDoctorsRv = null;
    }
}
