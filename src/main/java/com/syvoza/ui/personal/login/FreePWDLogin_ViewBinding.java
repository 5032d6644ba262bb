/*
 * Binds FreePWDLogin's annotated fields to views in its layout and routes clicks to its onClick.
 * The constructor finds each required view and casts it into the target field; each clickable view
 * is also kept in a field here and given a debouncing listener that calls target.onClick. unbind
 * reverses this by clearing the target's fields and detaching every listener, and it may run only
 * once, after which the activity's view fields are null.
 */
package com.syvoza.ui.personal.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class FreePWDLogin_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks bindings that have already been released.
   */
  private FreePWDLogin target;

  /**
   * Each clickable view is held only so that unbind can remove its listener.
   */
  private View view2131298046;

  private View view2131296500;

  private View view2131296729;

  private View view2131297198;

  private View view2131297224;

  private View view2131297110;

  private View view2131297062;

  private View view2131297153;

  public FreePWDLogin_ViewBinding(FreePWDLogin target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FreePWDLogin_ViewBinding(final FreePWDLogin target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the id is missing or has the wrong type, so
    // layout mismatches surface when the screen binds.
    target.mFastLoginTip = Utils.findRequiredViewAsType(source, R.id.ll_fast_login_tip, "field 'mFastLoginTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'mWxLoginIv' and method 'onClick'");
    target.mWxLoginIv = Utils.castView(view, R.id.iv_wx_login, "field 'mWxLoginIv'", ImageView.class);
    view2131297110 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick; all
    // eight listeners here share this behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'mQQLoginIv' and method 'onClick'");
    target.mQQLoginIv = Utils.castView(view, R.id.iv_qq_login, "field 'mQQLoginIv'", ImageView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_login, "field 'mLoginFL' and method 'onClick'");
    target.mLoginFL = Utils.castView(view, R.id.fl_login, "field 'mLoginFL'", FrameLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyCodeFL = Utils.findRequiredViewAsType(source, R.id.fl_verify_code, "field 'mVerifyCodeFL'", FrameLayout.class);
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
    view = Utils.findRequiredView(source, R.id.root_login, "field 'mContainerCL' and method 'onClick'");
    target.mContainerCL = Utils.castView(view, R.id.root_login, "field 'mContainerCL'", ConstraintLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav_back, "field 'mNavBackLl' and method 'onClick'");
    target.mNavBackLl = Utils.castView(view, R.id.ll_nav_back, "field 'mNavBackLl'", LinearLayout.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_home, "field 'mToHomeLl' and method 'onClick'");
    target.mToHomeLl = Utils.castView(view, R.id.ll_to_home, "field 'mToHomeLl'", LinearLayout.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement link has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreePWDLogin target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null here, FreePWDLogin's focus listeners check for null.
    target.mFastLoginTip = null;
    target.mWxLoginIv = null;
    target.mQQLoginIv = null;
    target.mPhoneET = null;
    target.mLoginFL = null;
    target.mVerifyCodeFL = null;
    target.mVerifyCodeET = null;
    target.mGetVerifyCodeTV = null;
    target.mContainerCL = null;
    target.mNavBackLl = null;
    target.mToHomeLl = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131298046.setOnClickListener(null);
    view2131298046 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
