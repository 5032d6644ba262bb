/*
 * Fills ContactPage's three view fields from a root view and throws if any id is missing or has
 * the wrong type. unbind sets the same fields back to null.
 */
package com.syvoza.ui.contact;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class ContactPage_ViewBinding implements Unbinder {
  private ContactPage target;

  public ContactPage_ViewBinding(ContactPage target) {
    // The one-argument form searches from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactPage_ViewBinding(ContactPage target, View source) {
    this.target = target;

    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mConstraintContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mConstraintContainer'", ConstraintLayout.class);
    // This id comes from another package's R class, not com.syvoza.R.
    target.mTitle = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitle'", RCTitleView.class);
  }

  @Override
  public void unbind() {
    ContactPage target = this.target;
    // A second unbind throws. Because target is cleared before the fields, any later call always
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgImg = null;
    target.mConstraintContainer = null;
    target.mTitle = null;
  }
}
