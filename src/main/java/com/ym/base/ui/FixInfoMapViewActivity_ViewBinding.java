/*
 * ButterKnife binding that fills FixInfoMapViewActivity.mTitle with its required title view and
 * clears the field on unbind.
 */
package com.ym.base.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.base.R;
import com.ym.base.widget.RCTitleView;

public class FixInfoMapViewActivity_ViewBinding implements Unbinder {
  private FixInfoMapViewActivity target;

  @UiThread
  public FixInfoMapViewActivity_ViewBinding(FixInfoMapViewActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixInfoMapViewActivity_ViewBinding(FixInfoMapViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an RCTitleView, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RCTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixInfoMapViewActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
