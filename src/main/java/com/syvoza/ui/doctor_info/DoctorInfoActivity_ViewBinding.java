/*
 * Finds the activity's ViewPager and tab strip by id, assigns them to its fields, and clears those
 * fields again on unbind.
 */
package com.syvoza.ui.doctor_info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    // When given only the activity, the search covers its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target, View source) {
    this.target = target;

    // Both lookups throw, with the field named in the message, when the id is absent or the view
    // has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
  }
}
