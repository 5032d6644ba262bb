/*
 * Binds the five views of a personal product card (image, description, price, old price and use
 * label) to its view holder through required id lookups. unbind drops the holder reference first,
 * then nulls every field, and throws if called a second time.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class PersonalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.ViewHolder target;

  public PersonalAdapter$ViewHolder_ViewBinding(PersonalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_old_price, "field 'mOldPrice'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_use, "field 'tvUse'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mDes = null;
    target.mPrice = null;
    target.mOldPrice = null;
    target.tvUse = null;
  }
}
