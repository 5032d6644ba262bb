/*
 * Binds and clears TopicActivity's four view fields for ButterKnife. The one-argument constructor
 * looks the views up from the window's decor view. unbind nulls the fields, and a second call to
 * it throws IllegalStateException.
 */
package com.syvoza.ui.home_dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  public TopicActivity_ViewBinding(TopicActivity target) {
    // The content view must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearchLl'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // Nulling target marks the binding as used, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLl = null;
    target.mSearchEt = null;
    target.mCancelTv = null;
    target.mRecyclerView = null;
  }
}
