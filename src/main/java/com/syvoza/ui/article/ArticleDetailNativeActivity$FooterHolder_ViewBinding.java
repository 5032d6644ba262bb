/*
 * Fills the footer holder's topic tag group and comment preview from the footer view, and clears
 * them on unbind. Each lookup throws IllegalStateException if its id is missing under the source
 * view or the view has the wrong type.
 */
package com.syvoza.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.TopicTagGroupView;

public class ArticleDetailNativeActivity$FooterHolder_ViewBinding implements Unbinder {
  private ArticleDetailNativeActivity.FooterHolder target;

  public ArticleDetailNativeActivity$FooterHolder_ViewBinding(
      ArticleDetailNativeActivity.FooterHolder target, View source) {
    this.target = target;

    target.mTopicGroupView = Utils.findRequiredViewAsType(source, R.id.topic_group, "field 'mTopicGroupView'", TopicTagGroupView.class);
    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.commentGroup, "field 'mCommentGroup'", DetailCommentView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailNativeActivity.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw instead of clearing again.
    this.target = null;

    target.mTopicGroupView = null;
    target.mCommentGroup = null;
  }
}
