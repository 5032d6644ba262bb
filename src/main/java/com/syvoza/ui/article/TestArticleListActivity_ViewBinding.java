/*
 * Looks up the pull-to-refresh view in TestArticleListActivity's decor view, or in a given root,
 * and assigns it to mPullToRefreshView. unbind clears the field. It throws on a second call
 * because target is nulled on the first.
 */
package com.syvoza.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.base.widget.refresh.PullToRefreshRecyclerView;
import com.syvoza.R;

public class TestArticleListActivity_ViewBinding implements Unbinder {
  private TestArticleListActivity target;

  public TestArticleListActivity_ViewBinding(TestArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestArticleListActivity_ViewBinding(TestArticleListActivity target, View source) {
    this.target = target;

    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    TestArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshView = null;
  }
}
