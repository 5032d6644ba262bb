/*
 * Binds only MyProductCollectFragment's recycler view from the given root view and clears it on
 * unbind; the refresh layout arrives through newInstance instead.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class MyProductCollectFragment_ViewBinding implements Unbinder {
  private MyProductCollectFragment target;

  public MyProductCollectFragment_ViewBinding(MyProductCollectFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyProductCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
