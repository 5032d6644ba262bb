/*
 * Finds the title bar, swipe-refresh layout and recycler view of a MyDoctorListActivity and stores
 * them in its fields. It nulls those fields again on unbind. Each lookup throws if its view is
 * missing or has the wrong type.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class MyDoctorListActivity_ViewBinding implements Unbinder {
  private MyDoctorListActivity target;

  /**
   * Searches from the window's decor view, so any id inside the activity's whole view tree can be
   * found.
   */
  public MyDoctorListActivity_ViewBinding(MyDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDoctorListActivity_ViewBinding(MyDoctorListActivity target, View source) {
    this.target = target;

    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.syvoza.R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDoctorListActivity target = this.target;
    // target is cleared after the first call, so a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
