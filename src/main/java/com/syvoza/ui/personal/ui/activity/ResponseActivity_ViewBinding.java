/*
 * Binds ResponseActivity's tab layout and view pager fields from the layout, and throws if either
 * id is missing or has the wrong type. unbind nulls both fields and throws if called twice; no
 * click listeners are involved.
 */
package com.syvoza.ui.personal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvoza.R;
import com.ym.base.lazyviewpager.LazyViewPager;

public class ResponseActivity_ViewBinding implements Unbinder {
  private ResponseActivity target;

  public ResponseActivity_ViewBinding(ResponseActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResponseActivity_ViewBinding(ResponseActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    ResponseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
