/*
 * Looks up the activity's loading image, bottom function group, comment view, both recycler views,
 * person info view and attention view by id and assigns them to its fields; unbind nulls the same
 * fields. A view id absent from the layout, or a view of a different class, fails during
 * construction instead of showing up later as a null field.
 */
package com.syvoza.ui.article;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.component.AttentionView;
import com.syvoza.component.PersonInfoView;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.comment.CommentView;
import com.syvoza.R;

public class ArticleDetailNative02Activity_ViewBinding implements Unbinder {
  private ArticleDetailNative02Activity target;

  public ArticleDetailNative02Activity_ViewBinding(ArticleDetailNative02Activity target) {
    // Uses the window's decor view as the search root, which covers everything set as the
    // activity's content, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailNative02Activity_ViewBinding(ArticleDetailNative02Activity target,
      View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    target.mBottomGroupView = Utils.findRequiredViewAsType(source, R.id.bottom_group, "field 'mBottomGroupView'", DetailBottomFunctionGroup.class);
    target.mCommentsView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentsView'", CommentView.class);
    target.mRecommendArticle = Utils.findRequiredViewAsType(source, com.syvoza.R.id.recommend, "field 'mRecommendArticle'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.personInfoView = Utils.findRequiredViewAsType(source, R.id.person_info_view, "field 'personInfoView'", PersonInfoView.class);
    target.mAttentionView = Utils.findRequiredViewAsType(source, R.id.view_attention, "field 'mAttentionView'", AttentionView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailNative02Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mLoading = null;
    target.mBottomGroupView = null;
    target.mCommentsView = null;
    target.mRecommendArticle = null;
    target.mRecyclerView = null;
    target.personInfoView = null;
    target.mAttentionView = null;
  }
}
