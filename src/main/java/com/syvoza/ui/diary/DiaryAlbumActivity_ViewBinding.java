/*
 * Fills DiaryAlbumActivity's RecyclerView and SwipeRefreshLayout fields by id from a root view;
 * unbind clears them again. The activity's initRecyclerView uses the first field and initData uses
 * the second.
 */
package com.syvoza.ui.diary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class DiaryAlbumActivity_ViewBinding implements Unbinder {
  private DiaryAlbumActivity target;

  public DiaryAlbumActivity_ViewBinding(DiaryAlbumActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryAlbumActivity_ViewBinding(DiaryAlbumActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiaryAlbumActivity target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
