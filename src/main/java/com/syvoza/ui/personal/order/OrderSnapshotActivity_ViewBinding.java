/*
 * Binds the four views of OrderSnapshotActivity by id and type, and unbind clears them again so
 * the binding stops referring to the activity's views. A missing id, or a view of the wrong class,
 * fails at construction with the field named in the message.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.RCDetailBanner;
import com.ym.base.widget.webview.CommonWebView;

public class OrderSnapshotActivity_ViewBinding implements Unbinder {
  private OrderSnapshotActivity target;

  @UiThread
  public OrderSnapshotActivity_ViewBinding(OrderSnapshotActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSnapshotActivity_ViewBinding(OrderSnapshotActivity target, View source) {
    this.target = target;

    // RCDetailBanner is matched by its raw class, so the ImageBean type argument of mBanner is not
    // checked here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", RCDetailBanner.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSnapshotActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mWebView = null;
  }
}
