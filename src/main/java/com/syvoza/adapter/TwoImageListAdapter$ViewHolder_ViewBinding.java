/*
 * Binds the single image view of an image-list row into the holder's mImage field and clears it on
 * unbind. A binding can be released only once.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class TwoImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TwoImageListAdapter.ViewHolder target;

  public TwoImageListAdapter$ViewHolder_ViewBinding(TwoImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TwoImageListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
