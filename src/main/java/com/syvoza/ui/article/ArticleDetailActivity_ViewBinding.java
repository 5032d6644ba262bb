/*
 * Binds ArticleDetailActivity's view fields: a constructor looks up each view by id in a view tree
 * and stores it in the matching field, and unbind sets every one of those fields back to null. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set. A second unbind throws.
 */
package com.syvoza.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.TopicTagGroupView;
import com.syvoza.widget.comment.CommentView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.base.widget.webview.CommonWebView;
import com.syvoza.R;

public
class ArticleDetailActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Defaults the search root to the window decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is missing or the view has a different
    // type, so the layout must contain every one of these ids, including the tv_title id taken
    // from another module's R class.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_avatar, "field 'mUserAvatarIv'", RCUserAvatarView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mUserFlowStateTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_user_flow, "field 'mUserFlowStateTv'", TextView.class);
    // The web view is assigned here and cleared in unbind along with the other views.
    target.mWebView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.web_view, "field 'mWebView'", CommonWebView.class);
    target.mTopicGroupView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.group_topic, "field 'mTopicGroupView'", TopicTagGroupView.class);
    target.mCommentGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.group_comment, "field 'mCommentGroup'", DetailCommentView.class);
    target.mHeaderMore = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_more, "field 'mHeaderMore'", ImageView.class);
    target.mBottomGroupView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.group_bottom_function, "field 'mBottomGroupView'", DetailBottomFunctionGroup.class);
    // The content group only needs View, so it is looked up without a type cast.
    target.mContentGroupView = Utils.findRequiredView(source, com.syvoza.R.id.group_content, "field 'mContentGroupView'");
    target.mCommentsView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.layout_comment, "field 'mCommentsView'", CommentView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Unbinding twice fails fast instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's null checks, such as the ones in the page-finished callback, see
    // these fields as empty.
    target.mLoading = null;
    target.mTitleTv = null;
    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mTimeTv = null;
    target.mUserFlowStateTv = null;
    target.mWebView = null;
    target.mTopicGroupView = null;
    target.mCommentGroup = null;
    target.mHeaderMore = null;
    target.mBottomGroupView = null;
    target.mContentGroupView = null;
    target.mCommentsView = null;
  }
}
