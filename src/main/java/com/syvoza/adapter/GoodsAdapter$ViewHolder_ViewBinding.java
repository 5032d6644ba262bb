/*
 * Looks up the six views of a GoodsAdapter.ViewHolder by ID and stores them in its fields. unbind
 * releases those references.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws when the ID is absent from the layout or the
    // view is not of the given class, and it names the quoted field in the error.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_tag, "field 'mTag'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_name, "field 'mName'", TextView.class);
    target.mCollection = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_collection, "field 'mCollection'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws IllegalStateException
    // instead of clearing again.
    this.target = null;

    target.mImg = null;
    target.mContent = null;
    target.mTag = null;
    target.mAvatar = null;
    target.mName = null;
    target.mCollection = null;
  }
}
