/*
 * Looks up the icon and content views of a HomeExpendFunctionAdapter.ViewHolder by ID into mIconIv
 * and mContent. unbind sets them to null.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class HomeExpendFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeExpendFunctionAdapter.ViewHolder target;

  public HomeExpendFunctionAdapter$ViewHolder_ViewBinding(
      HomeExpendFunctionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIv'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeExpendFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields, so unbind can run only once; a second call throws
    // IllegalStateException.
    this.target = null;

    target.mIconIv = null;
    target.mContent = null;
  }
}
