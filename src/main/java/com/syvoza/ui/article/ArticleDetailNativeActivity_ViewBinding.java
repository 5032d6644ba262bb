/*
 * Binds the activity's view fields to views in its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * each required id straight into the activity's package-private fields, and it throws
 * IllegalStateException if a view is missing or of the wrong type. unbind nulls every field and
 * may run only once.
 */
package com.syvoza.ui.article;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.comment.CommentView;
import com.ym.base.widget.ListLinearLayout;
import com.syvoza.R;

public class ArticleDetailNativeActivity_ViewBinding implements Unbinder {
  private ArticleDetailNativeActivity target;

  public ArticleDetailNativeActivity_ViewBinding(ArticleDetailNativeActivity target) {
    // Searches the decor view, so the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailNativeActivity_ViewBinding(ArticleDetailNativeActivity target,
      View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    target.mHeaderMore = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_more, "field 'mHeaderMore'", ImageView.class);
    target.mBottomGroupView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.bottomGroup, "field 'mBottomGroupView'", DetailBottomFunctionGroup.class);
    target.mCommentsView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.commentView, "field 'mCommentsView'", CommentView.class);
    // Header and footer are kept as plain Views, so no type check applies. The activity later
    // binds its holders to them.
    target.mHeader = Utils.findRequiredView(source, com.syvoza.R.id.include_header, "field 'mHeader'");
    target.mFooter = Utils.findRequiredView(source, com.syvoza.R.id.include_footer, "field 'mFooter'");
    target.mContentGroupView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.content_group, "field 'mContentGroupView'", ListLinearLayout.class);
    target.mRecommendArticle = Utils.findRequiredViewAsType(source, com.syvoza.R.id.recommend, "field 'mRecommendArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailNativeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.mLoading = null;
    target.mHeaderMore = null;
    target.mBottomGroupView = null;
    target.mCommentsView = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mContentGroupView = null;
    target.mRecommendArticle = null;
  }
}
