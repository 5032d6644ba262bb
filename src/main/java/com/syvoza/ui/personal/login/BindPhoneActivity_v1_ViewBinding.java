/*
 * Connects BindPhoneActivity_v1's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id, casts it into the matching activity field, and gives
 * the four clickable views a debouncing listener that forwards to the activity's onClick. Each
 * clickable view is also kept in a field of its own so unbind can later detach its listener.
 * unbind clears the activity fields and those listeners, and it may run only once.
 */
package com.syvoza.ui.personal.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class BindPhoneActivity_v1_ViewBinding implements Unbinder {
  private BindPhoneActivity_v1 target;

  private View view2131296729;

  private View view2131298046;

  private View view2131296500;

  private View view2131297198;

  public BindPhoneActivity_v1_ViewBinding(BindPhoneActivity_v1 target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_v1_ViewBinding(final BindPhoneActivity_v1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or of another type; the quoted text names
    // the field in that failure.
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_login, "field 'mLoginFL' and method 'onClick'");
    target.mLoginFL = Utils.castView(view, R.id.fl_login, "field 'mLoginFL'", FrameLayout.class);
    // Kept so unbind can remove this view's listener.
    view2131296729 = view;
    // DebouncingOnClickListener forwards a click to the activity's single onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyCodeET = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mGetVerifyCodeTV' and method 'onClick'");
    target.mGetVerifyCodeTV = Utils.castView(view, R.id.tv_get_verify_code, "field 'mGetVerifyCodeTV'", TextView.class);
    view2131298046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container, "field 'mContainerCL' and method 'onClick'");
    target.mContainerCL = Utils.castView(view, R.id.cl_container, "field 'mContainerCL'", ConstraintLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyCodeFL = Utils.findRequiredViewAsType(source, R.id.fl_verify_code, "field 'mVerifyCodeFL'", FrameLayout.class);
    // The back view gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity_v1 target = this.target;
    // target being null means unbind already ran; a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references, and later access to them
    // fails fast.
    target.mPhoneET = null;
    target.mLoginFL = null;
    target.mVerifyCodeET = null;
    target.mGetVerifyCodeTV = null;
    target.mContainerCL = null;
    target.mVerifyCodeFL = null;

    // Each stored view's listener is removed and the reference dropped so the views no longer call
    // into the activity.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131298046.setOnClickListener(null);
    view2131298046 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
  }
}
