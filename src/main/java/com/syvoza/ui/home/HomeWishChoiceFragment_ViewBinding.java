/*
 * Binds the choice fragment's loading image, chip group and confirm view by resource id, and
 * routes clicks on confirm and close to the fragment's onClick through debouncing listeners.
 * unbind clears the fragment fields and both listeners; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.syvoza.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;

public class HomeWishChoiceFragment_ViewBinding implements Unbinder {
  private HomeWishChoiceFragment target;

  private View mConfirmView;

  private View mCloseView;

  public HomeWishChoiceFragment_ViewBinding(final HomeWishChoiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type, so the layout must contain these ids.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.chip_group, "field 'mChipGroup'", ChipGroup.class);
    view = Utils.findRequiredView(source, com.ym.base.R.id.tv_confirm, "field 'mConfirmTv' and method 'onClick'");
    target.mConfirmTv = view;
    mConfirmView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view is kept only so unbind can detach its listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWishChoiceFragment target = this.target;
    // target doubles as the bound flag: it is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mChipGroup = null;
    target.mConfirmTv = null;

    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
