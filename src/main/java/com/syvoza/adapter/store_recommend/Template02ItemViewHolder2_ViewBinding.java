/*
 * Fills the three view fields of Template02ItemViewHolder2 by finding views in the source view by
 * id, from the app's and the chat module's resources. unbind sets those fields back to null. It
 * can run only once, and a second call throws IllegalStateException.
 */
package com.syvoza.adapter.store_recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class Template02ItemViewHolder2_ViewBinding implements Unbinder {
  private Template02ItemViewHolder2 target;

  public Template02ItemViewHolder2_ViewBinding(Template02ItemViewHolder2 target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing from the source or the view has
    // another type.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.iv_img, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Template02ItemViewHolder2 target = this.target;
    // A null target means unbind already ran. This keeps the fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mPriceTv = null;
    target.mImageView = null;
  }
}
