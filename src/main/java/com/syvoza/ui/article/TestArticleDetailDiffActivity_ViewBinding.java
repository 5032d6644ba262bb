/*
 * Wires TestArticleDetailDiffActivity's four view fields by resource id and clears them on unbind.
 * The single-argument constructor searches the window's decor view, so the activity's content must
 * already be set. Each lookup is required, so a missing view or one of the wrong type fails the
 * bind. unbind nulls target first, so a second call throws instead of clearing again.
 */
package com.syvoza.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.webview.CommonWebView;

public class TestArticleDetailDiffActivity_ViewBinding implements Unbinder {
  private TestArticleDetailDiffActivity target;

  public TestArticleDetailDiffActivity_ViewBinding(TestArticleDetailDiffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestArticleDetailDiffActivity_ViewBinding(TestArticleDetailDiffActivity target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RCTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.web_view, "field 'mWebView'", CommonWebView.class);
    target.mHtmlTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_html, "field 'mHtmlTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestArticleDetailDiffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mWebView = null;
    target.mHtmlTv = null;
  }
}
