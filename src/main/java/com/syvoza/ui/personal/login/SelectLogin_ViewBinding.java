/*
 * Binds SelectLogin's views by id. The constructor fills three view fields, wires five clickable
 * views to target.onClick through debouncing listeners, and keeps each clickable view so unbind
 * can remove its listener. unbind may run only once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.syvoza.ui.personal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class SelectLogin_ViewBinding implements Unbinder {
  private SelectLogin target;

  /**
   * Each clickable view is kept only so that unbind can clear its listener.
   */
  private View view7f090356;

  private View view7f090326;

  private View view7f090805;

  private View view7f0903ae;

  private View view7f0901d9;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set before
   * binding.
   */
  public SelectLogin_ViewBinding(com.syvoza.ui.personal.login.SelectLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLogin_ViewBinding(final com.syvoza.ui.personal.login.SelectLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'mWxLoginIv' and method 'onClick'");
    target.mWxLoginIv = Utils.castView(view, R.id.iv_wx_login, "field 'mWxLoginIv'", ImageView.class);
    view7f090356 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'mQQLoginIv' and method 'onClick'");
    target.mQQLoginIv = Utils.castView(view, R.id.iv_qq_login, "field 'mQQLoginIv'", ImageView.class);
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only fills a field and gets no listener, so unbind only clears the field.
    target.mFastLoginTipLl = Utils.findRequiredViewAsType(source, R.id.ll_fast_login_tip, "field 'mFastLoginTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_login, "method 'onClick'");
    view7f090805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_login, "method 'onClick'");
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the views are cleared, so the binding counts as unbound even if a
    // later step fails.
    this.target = null;

    target.mWxLoginIv = null;
    target.mQQLoginIv = null;
    target.mFastLoginTipLl = null;

    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090805.setOnClickListener(null);
    view7f090805 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
