/*
 * Binds AllClassifyActivity's category view and hot-list RecyclerView by id, casting each to its
 * field type. It searches under the activity's window decor view or under a given root. unbind
 * nulls both fields and the stored target, and throws if called a second time.
 */
package com.syvoza.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.ProjectClassifyView;

public class AllClassifyActivity_ViewBinding implements Unbinder {
  private AllClassifyActivity target;

  public AllClassifyActivity_ViewBinding(AllClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllClassifyActivity_ViewBinding(AllClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null when the id is absent.
    target.mClassifyView = Utils.findRequiredViewAsType(source, R.id.classify_view, "field 'mClassifyView'", ProjectClassifyView.class);
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'mHotRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyView = null;
    target.mHotRecyclerView = null;
  }
}
