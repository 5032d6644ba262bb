/*
 * Binds and releases the four views of one famous-doctor list row: the constructor looks up the
 * avatar, name, title and good-at views by id in the row view and stores them on the holder, and
 * unbind clears them. Each binding can be unbound once; the target field is the marker for that.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class StoreFamousDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreFamousDoctorAdapter.ViewHolder target;

  public StoreFamousDoctorAdapter$ViewHolder_ViewBinding(StoreFamousDoctorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mHeaderIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header, "field 'mHeaderIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mGoodAtTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_good_at, "field 'mGoodAtTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreFamousDoctorAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderIv = null;
    target.mNameTv = null;
    target.mTitleTv = null;
    target.mGoodAtTv = null;
  }
}
