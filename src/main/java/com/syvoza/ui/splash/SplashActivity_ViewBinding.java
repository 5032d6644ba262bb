/*
 * Binds SplashActivity's four view fields from a root view and routes taps on the ad image and the
 * skip container to target.onClick. The single-argument constructor uses the window's decor view
 * as the root. unbind clears the fields and listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.syvoza.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View bgImgView;
  private View skillTimeContainerView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bg_img, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.bg_img, "field 'mImage'", ImageView.class);
    bgImgView = view;
    // DebouncingOnClickListener ignores a further click until the first has been handled, so a
    // quick double tap does not route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skill_time_container, "field 'mSkillTimeContainer' and method 'onClick'");
    target.mSkillTimeContainer = Utils.castView(view, R.id.skill_time_container, "field 'mSkillTimeContainer'", LinearLayout.class);
    skillTimeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, which marks the binding as released before
    // the view fields are nulled.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTime = null;
    target.mSkillTimeContainer = null;
    target.mBottomContainer = null;

    // The listeners are removed from the stored views so they no longer hold a reference to the
    // activity.
    bgImgView.setOnClickListener(null);
    bgImgView = null;
    skillTimeContainerView.setOnClickListener(null);
    skillTimeContainerView = null;
  }
}
