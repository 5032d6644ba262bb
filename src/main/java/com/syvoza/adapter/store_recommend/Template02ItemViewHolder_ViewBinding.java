/*
 * Fills the name and price fields of Template02ItemViewHolder by finding views in the source view
 * by id. unbind sets both back to null. A second call throws IllegalStateException, because the
 * target reference is dropped on the first call.
 */
package com.syvoza.adapter.store_recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class Template02ItemViewHolder_ViewBinding implements Unbinder {
  private Template02ItemViewHolder target;

  public Template02ItemViewHolder_ViewBinding(Template02ItemViewHolder target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id or with another view type fails at bind
    // time.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Template02ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mPriceTv = null;
  }
}
