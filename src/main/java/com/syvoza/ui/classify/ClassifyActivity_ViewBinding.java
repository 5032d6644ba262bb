/*
 * Binds ClassifyActivity's eight view fields to views found by id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root,
 * and the two-argument one accepts any root. Utils.findRequiredViewAsType fails when a view is
 * missing or of the wrong type, and the quoted string names the field in that error.
 */
package com.syvoza.ui.classify;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.widget.ClassifyGroupView;
import com.ym.base.widget.ListLinearLayout;
import com.ym.base.widget.RCLoadingImageView;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The decor view holds the content only after the activity's layout is set, so binding has to
    // come after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    target.mDoctorGroup = Utils.findRequiredViewAsType(source, R.id.cl_doctor, "field 'mDoctorGroup'", ViewGroup.class);
    // This id comes from com.ym.chat.R, as in the activity's annotation.
    target.mLoading = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
    target.mAppBarHeaderGroupView = Utils.findRequiredViewAsType(source, R.id.abl_header, "field 'mAppBarHeaderGroupView'", AppBarLayout.class);
    target.mDoctor = Utils.findRequiredViewAsType(source, R.id.lll_doctor, "field 'mDoctor'", ListLinearLayout.class);
    target.mRecommendTab = Utils.findRequiredViewAsType(source, R.id.table_case, "field 'mRecommendTab'", SlidingTabLayout.class);
    target.mRecommendVp = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'mRecommendVp'", ViewPager.class);
    target.mHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.xt_tab_header, "field 'mHeaderTabLayout'", XTabLayout.class);
    target.mHeaderViewPager = Utils.findRequiredViewAsType(source, R.id.classify_group, "field 'mHeaderViewPager'", ClassifyGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    // Because target is cleared just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorGroup = null;
    target.mLoading = null;
    target.mAppBarHeaderGroupView = null;
    target.mDoctor = null;
    target.mRecommendTab = null;
    target.mRecommendVp = null;
    target.mHeaderTabLayout = null;
    target.mHeaderViewPager = null;
  }
}
