/*
 * Binds AlertPhoneActivity's title bar, phone and verify-code inputs and get-code text to its
 * fields, and sends clicks on the get-code text to the activity's onClick. The constructor throws
 * if a required view is missing or has the wrong type. unbind undoes the binding and may run only
 * once.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class AlertPhoneActivity_ViewBinding implements Unbinder {
  private AlertPhoneActivity target;

  private View view7f0906fe;

  public AlertPhoneActivity_ViewBinding(AlertPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlertPhoneActivity_ViewBinding(final AlertPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RCTitleView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, com.syvoza.R.id.edit_et, "field 'mPhoneET'", EditText.class);
    target.mVerifyCodeET = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_verify_code, "field 'mVerifyCodeET'", EditText.class);
    view = Utils.findRequiredView(source, com.syvoza.R.id.tv_get_verify_code, "field 'mGetVerifyCodeTV' and method 'onClick'");
    target.mGetVerifyCodeTV = Utils.castView(view, com.syvoza.R.id.tv_get_verify_code, "field 'mGetVerifyCodeTV'", TextView.class);
    // The view is kept here so unbind can still detach the listener after the target field has
    // been nulled.
    view7f0906fe = view;
    // A debouncing listener drops further clicks until a runnable it posts to the main thread
    // enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlertPhoneActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPhoneET = null;
    target.mVerifyCodeET = null;
    target.mGetVerifyCodeTV = null;

    view7f0906fe.setOnClickListener(null);
    view7f0906fe = null;
  }
}
