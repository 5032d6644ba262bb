/*
 * Binds OrderResultActivity's query-order view. It looks the view up, stores it in mQueryOrderTv
 * and forwards the view's clicks to onClick. It also keeps the view in view7f0907aa so that unbind
 * can detach the listener. The binding holds a reference to the activity until unbind clears it.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class OrderResultActivity_ViewBinding implements Unbinder {
  private OrderResultActivity target;

  private View view7f0907aa;

  @UiThread
  public OrderResultActivity_ViewBinding(OrderResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent, so a layout
    // without tv_query_order fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_query_order, "field 'mQueryOrderTv' and method 'onClick'");
    target.mQueryOrderTv = Utils.castView(view, R.id.tv_query_order, "field 'mQueryOrderTv'", TextView.class);
    view7f0907aa = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderResultActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQueryOrderTv = null;

    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
  }
}
