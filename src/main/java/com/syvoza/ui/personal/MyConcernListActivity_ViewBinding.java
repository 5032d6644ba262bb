/*
 * Looks up MyConcernListActivity's pager, refresh layout and tab strip by id into its fields, and
 * nulls them on unbind.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;

public class MyConcernListActivity_ViewBinding implements Unbinder {
  private MyConcernListActivity target;

  public MyConcernListActivity_ViewBinding(MyConcernListActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyConcernListActivity_ViewBinding(MyConcernListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and names
    // the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.syvoza.R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, com.syvoza.R.id.categories, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MyConcernListActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRefresh = null;
    target.mSlidingTabLayout = null;
  }
}
