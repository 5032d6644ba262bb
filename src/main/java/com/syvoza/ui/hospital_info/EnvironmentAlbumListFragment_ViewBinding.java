/*
 * Assigns and clears the fragment's RecyclerView field for ButterKnife from a given root view.
 * unbind nulls the field, and a second call to it throws IllegalStateException.
 */
package com.syvoza.ui.hospital_info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class EnvironmentAlbumListFragment_ViewBinding implements Unbinder {
  private EnvironmentAlbumListFragment target;

  public EnvironmentAlbumListFragment_ViewBinding(EnvironmentAlbumListFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if rv_recycler_view is missing from source or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnvironmentAlbumListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so the next unbind call throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
