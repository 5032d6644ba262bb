/*
 * Finds the five views of an address list row by id and stores them in an
 * AddressListAdapter.ViewHolder. It throws an exception if any view is missing, and unbind nulls
 * the views again.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  /**
   * source is the row's root view, and every lookup searches inside it.
   */
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDefaultTag = Utils.findRequiredViewAsType(source, R.id.tv_default_tag, "field 'mDefaultTag'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mEditLl = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mEditLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultTag = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mEditLl = null;
  }
}
