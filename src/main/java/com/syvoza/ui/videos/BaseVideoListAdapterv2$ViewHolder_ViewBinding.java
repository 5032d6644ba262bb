/*
 * Assigns the six annotated views of a BaseVideoListAdapterv2.ViewHolder, namely thumbnail, root,
 * progress bar, time label and the play and pause groups, from the given row view by id, and
 * clears them again in unbind. After unbind the target is null, so a second call throws
 * IllegalStateException rather than clearing twice.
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

public class BaseVideoListAdapterv2$ViewHolder_ViewBinding implements Unbinder {
  private BaseVideoListAdapterv2.ViewHolder target;

  public BaseVideoListAdapterv2$ViewHolder_ViewBinding(BaseVideoListAdapterv2.ViewHolder target,
      View source) {
    this.target = target;

    target.mThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumb'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
    // The seek_bar view is bound as a ProgressBar, the type the holder field declares, while the
    // adapter reads the same id as a SeekBar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", ProgressBar.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
    target.mPlayGroup = Utils.findRequiredViewAsType(source, R.id.group_play, "field 'mPlayGroup'", Group.class);
    target.mStopGroup = Utils.findRequiredViewAsType(source, R.id.group_pause, "field 'mStopGroup'", Group.class);
  }

  @Override
  public void unbind() {
    BaseVideoListAdapterv2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumb = null;
    target.mRootView = null;
    target.seekBar = null;
    target.tvTimeProgress = null;
    target.mPlayGroup = null;
    target.mStopGroup = null;
  }
}
