/*
 * Binds NewClassifyActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each id under the root and stores the
 * view, cast to the field's type, in the matching field. unbind drops every reference and may run
 * only once per binding.
 */
package com.syvoza.ui.classify;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.ym.base.widget.ListLinearLayout;
import com.ym.base.widget.RCLoadingImageView;

public class NewClassifyActivity_ViewBinding implements Unbinder {
  private NewClassifyActivity target;

  public NewClassifyActivity_ViewBinding(NewClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewClassifyActivity_ViewBinding(NewClassifyActivity target, View source) {
    this.target = target;

    target.mHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.xt_tab_header, "field 'mHeaderTabLayout'", XTabLayout.class);
    target.mDoctorGroup = Utils.findRequiredViewAsType(source, R.id.cl_doctor, "field 'mDoctorGroup'", ViewGroup.class);
    // This id comes from the com.ym.chat R class, not the app's own, so the layout must hold the
    // loading view under that module's id.
    target.mLoading = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
    target.mAppBarHeaderGroupView = Utils.findRequiredViewAsType(source, R.id.abl_header, "field 'mAppBarHeaderGroupView'", AppBarLayout.class);
    target.mDoctor = Utils.findRequiredViewAsType(source, R.id.lll_doctor, "field 'mDoctor'", ListLinearLayout.class);
    target.rv_firstLevel_classifly = Utils.findRequiredViewAsType(source, R.id.rv_firstLevel_classifly, "field 'rv_firstLevel_classifly'", RecyclerView.class);
    target.mRecommendTab = Utils.findRequiredViewAsType(source, R.id.table_case, "field 'mRecommendTab'", SlidingTabLayout.class);
    target.mRecommendVp = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'mRecommendVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewClassifyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTabLayout = null;
    target.mDoctorGroup = null;
    target.mLoading = null;
    target.mAppBarHeaderGroupView = null;
    target.mDoctor = null;
    target.rv_firstLevel_classifly = null;
    target.mRecommendTab = null;
    target.mRecommendVp = null;
  }
}
