/*
 * Binds the tab layout and ViewPager fields of a SearchContainerFragment from a given root view
 * and clears both on unbind.
 */
package com.syvoza.ui.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;

public class SearchContainerFragment_ViewBinding implements Unbinder {
  private SearchContainerFragment target;

  public SearchContainerFragment_ViewBinding(SearchContainerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if a view is missing or of another type.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchContainerFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
