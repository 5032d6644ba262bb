/*
 * Binds seven views of a zoomed video row, found by resource id, onto a
 * BaseVideoListAdapterv2Zoom.ViewHolder, and clears them again in unbind. findRequiredViewAsType
 * throws if an id is missing from the row or its view has the wrong class, so the layout must hold
 * every id listed. unbind works once; a second call throws IllegalStateException.
 */
package com.syvoza.ui.videos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class BaseVideoListAdapterv2Zoom$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind checks it to detect a repeated
   * call.
   */
  private BaseVideoListAdapterv2Zoom.ViewHolder target;

  public BaseVideoListAdapterv2Zoom$ViewHolder_ViewBinding(BaseVideoListAdapterv2Zoom.ViewHolder target, View source) {
    this.target = target;

    target.mThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumb'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", ProgressBar.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
    target.mPlayGroup = Utils.findRequiredViewAsType(source, R.id.group_play, "field 'mPlayGroup'", Group.class);
    target.mStopGroup = Utils.findRequiredViewAsType(source, R.id.group_pause, "field 'mStopGroup'", Group.class);
    target.mIvPauseBig = Utils.findRequiredViewAsType(source, R.id.iv_pause_big, "field 'mIvPauseBig'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseVideoListAdapterv2Zoom.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    target.mThumb = null;
    target.mRootView = null;
    target.seekBar = null;
    target.tvTimeProgress = null;
    target.mPlayGroup = null;
    target.mStopGroup = null;
    target.mIvPauseBig = null;
  }
}
