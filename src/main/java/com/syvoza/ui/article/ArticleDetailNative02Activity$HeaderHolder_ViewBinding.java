/*
 * Binds the header holder's title TextView from the inflated header root and drops that reference
 * on unbind; unbinding twice throws because the first call clears the target.
 */
package com.syvoza.ui.article;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class ArticleDetailNative02Activity$HeaderHolder_ViewBinding implements Unbinder {
  private ArticleDetailNative02Activity.HeaderHolder target;

  public ArticleDetailNative02Activity$HeaderHolder_ViewBinding(
      ArticleDetailNative02Activity.HeaderHolder target, View source) {
    this.target = target;

    // Required lookup: a header layout without tv_title fails here rather than later.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailNative02Activity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
