/*
 * Looks up the holder's thumbnail ImageView and root ViewGroup by id in the given row view and
 * assigns them to the holder's fields; unbind nulls both fields and drops the holder, and a second
 * unbind throws IllegalStateException.
 */
package com.syvoza.ui.videos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class BaseVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseVideoListAdapter.ViewHolder target;

  public BaseVideoListAdapter$ViewHolder_ViewBinding(BaseVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped id fails here, when the holder is created.
    target.mThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumb'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseVideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumb = null;
    target.mRootView = null;
  }
}
