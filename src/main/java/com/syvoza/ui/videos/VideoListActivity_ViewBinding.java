/*
 * Looks up the player view and the comment view for VideoListActivity by id and stores them in its
 * fields, then nulls them again on unbind. The one-argument constructor searches the window's
 * decor view. A missing or mistyped view throws during lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.syvoza.ui.videos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.comment.CommentView;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mPlayView'", AliVideoPlayView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail the null check above.
    this.target = null;

    target.mPlayView = null;
    target.mCommentView = null;
  }
}
