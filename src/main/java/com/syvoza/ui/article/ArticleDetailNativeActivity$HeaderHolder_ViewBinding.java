/*
 * Fills the header holder's title, avatar, user name, publish time and follow button fields from
 * the header view, and nulls them in unbind. ButterKnife.bind finds this class by the holder's
 * class name plus the _ViewBinding suffix, so the name must keep matching the nested class.
 */
package com.syvoza.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class ArticleDetailNativeActivity$HeaderHolder_ViewBinding implements Unbinder {
  private ArticleDetailNativeActivity.HeaderHolder target;

  public ArticleDetailNativeActivity$HeaderHolder_ViewBinding(
      ArticleDetailNativeActivity.HeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_header_user_desc, "field 'mUserNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_publish_time, "field 'mTimeTv'", TextView.class);
    target.mUserFlowStateTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_user_flow, "field 'mUserFlowStateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailNativeActivity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.mTitleTv = null;
    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mTimeTv = null;
    target.mUserFlowStateTv = null;
  }
}
