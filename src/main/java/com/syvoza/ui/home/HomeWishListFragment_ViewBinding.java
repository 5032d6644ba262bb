/*
 * Butter Knife binding for HomeWishListFragment: given the fragment and its root view, it looks up
 * the recycler and loading views and gives the close and choice buttons debounced listeners that
 * forward to the fragment's onClick. unbind reverses every step and may run only once.
 */
package com.syvoza.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class HomeWishListFragment_ViewBinding implements Unbinder {
  private HomeWishListFragment target;

  /**
   * Both clicked views are kept so unbind can detach their listeners later.
   */
  private View view2131296963;

  private View view2131298144;

  public HomeWishListFragment_ViewBinding(final HomeWishListFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException that names the field when the view is
    // missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.loading, "field 'mLoading'", ImageView.class);
    view = Utils.findRequiredView(source, com.ym.chat.R.id.iv_close, "method 'onClick'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.choice, "method 'onClick'");
    view2131298144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWishListFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoading = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131298144.setOnClickListener(null);
    view2131298144 = null;
  }
}
