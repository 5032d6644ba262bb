/*
 * Binds each view field of ActivityNative to the view with the matching id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. Butterknife's findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package com.syvoza.ui.activity_native;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCCusTitleView;

public class ActivityNative_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private ActivityNative target;

  @UiThread
  public ActivityNative_ViewBinding(ActivityNative target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNative_ViewBinding(ActivityNative target, View source) {
    this.target = target;

    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'mContainerView'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefLoading = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'mDefLoading'", ImageView.class);
    target.mContactButton = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'mContactButton'", ImageView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", RCCusTitleView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHeaderShare = Utils.findRequiredViewAsType(source, R.id.tv_header_share, "field 'mTvHeaderShare'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNative target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer references its views.
    target.mContainerView = null;
    target.mRecyclerView = null;
    target.mDefLoading = null;
    target.mContactButton = null;
    target.mTitleContainer = null;
    target.mIvBack = null;
    target.mTvHeaderShare = null;
    target.mTitleText = null;
  }
}
