/*
 * Assigns and clears HospitalInfoActivity's ViewPager and SlidingTabLayout fields for ButterKnife.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. unbind nulls both fields, and a second call to it throws IllegalStateException.
 */
package com.syvoza.ui.hospital_info;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;

public class HospitalInfoActivity_ViewBinding implements Unbinder {
  private HospitalInfoActivity target;

  public HospitalInfoActivity_ViewBinding(HospitalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalInfoActivity_ViewBinding(HospitalInfoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ViewPager.class);
    // The lookup fails with an error naming mSlidingTabLayout if the tabs id is absent or is not a
    // SlidingTabLayout.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    HospitalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so the next unbind call throws.
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
  }
}
