/*
 * Binds BirthdayActivity's birthday input and title bar to its fields. The constructor throws if
 * either view is missing or has the wrong type. unbind nulls both fields and may run only once.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class BirthdayActivity_ViewBinding implements Unbinder {
  private BirthdayActivity target;

  public BirthdayActivity_ViewBinding(BirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthdayActivity_ViewBinding(BirthdayActivity target, View source) {
    this.target = target;

    target.mBirthEt = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'mBirthEt'", EditText.class);
    // The title id comes from the com.lihang R class, which matches the id named in the activity's
    // annotation.
    target.mTitleV = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitleV'", RCTitleView.class);
  }

  @Override
  public void unbind() {
    BirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthEt = null;
    target.mTitleV = null;
  }
}
