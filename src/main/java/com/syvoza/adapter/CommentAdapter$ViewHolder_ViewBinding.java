/*
 * Binds the views of a CommentAdapter.ViewHolder by id into the holder's fields, and sets those
 * fields back to null on unbind.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type.
    // The quoted field name is used in that error message.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", RCCommonTimeView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStart'", CommonCountTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mReply'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // unbind works once per binding. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mTime = null;
    target.mStart = null;
    target.mContent = null;
    target.mReply = null;
  }
}
