/*
 * Binds the activity's view fields by looking each id up in a source view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the source, so it must
 * run after the content view is set. unbind can run once per binding.
 */
package com.syvoza.widget.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.base.widget.RCUserAvatarView;
import com.ym.base.widget.refresh.PullToRefreshCusView;
import com.syvoza.R;

public class CommentReplyActivity_ViewBinding implements Unbinder {
  private CommentReplyActivity target;

  @UiThread
  public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReplyActivity_ViewBinding(CommentReplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type, so the
    // layout must contain every one of these views. The quoted field name appears in that error.
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'", PullToRefreshCusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rv_reply, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_input, "field 'mInputView'", TextView.class);
    target.mContentGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.content_group, "field 'mContentGroup'", Group.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingIv'", ImageView.class);
    target.mHeaderAvatar = Utils.findRequiredViewAsType(source, com.syvoza.R.id.avatar, "field 'mHeaderAvatar'", RCUserAvatarView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mStarTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_star, "field 'mStarTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_data_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mPullToRefreshView = null;
    target.mRecyclerView = null;
    target.mInputView = null;
    target.mContentGroup = null;
    target.mLoadingIv = null;
    target.mHeaderAvatar = null;
    target.mUserName = null;
    target.mContentTv = null;
    target.mStarTv = null;
    target.mTimeTv = null;
  }
}
