/*
 * Fills the footer holder's topic tag group, comment view and product info view from the root of
 * an inflated footer layout, and clears them again on unbind. Each lookup is required, so an id
 * missing from the source view fails while binding instead of leaving a null field.
 */
package com.syvoza.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.TopicTagGroupViewMarked;

public class ArticleDetailNative02Activity$FooterHolder_ViewBinding implements Unbinder {
  private ArticleDetailNative02Activity.FooterHolder target;

  public ArticleDetailNative02Activity$FooterHolder_ViewBinding(
      ArticleDetailNative02Activity.FooterHolder target, View source) {
    this.target = target;

    target.mTopicGroupView = Utils.findRequiredViewAsType(source, R.id.topics, "field 'mTopicGroupView'", TopicTagGroupViewMarked.class);
    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentGroup'", DetailCommentView.class);
    target.mProductInfo = Utils.findRequiredViewAsType(source, R.id.product, "field 'mProductInfo'", DetailProductInfoView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailNative02Activity.FooterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicGroupView = null;
    target.mCommentGroup = null;
    target.mProductInfo = null;
  }
}
