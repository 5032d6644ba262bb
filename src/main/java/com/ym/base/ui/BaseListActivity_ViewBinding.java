/*
 * Binds BaseListActivity's mTitle to the R.id.title view and clears it again on unbind.
 */
package com.ym.base.ui;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.base.R;
import com.ym.base.widget.RCTitleView;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    // Throws if no view with R.id.title exists or if it is not an RCTitleView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RCTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
