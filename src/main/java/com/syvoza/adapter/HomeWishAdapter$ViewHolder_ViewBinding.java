/*
 * Fills the four view fields of HomeWishAdapter.ViewHolder from the row view by id, and throws
 * when a view is missing or has the wrong type.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class HomeWishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWishAdapter.ViewHolder target;

  public HomeWishAdapter$ViewHolder_ViewBinding(HomeWishAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mWishName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mWishName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'mPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeWishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw. Nulling the fields below releases the
    // views.
    this.target = null;

    target.mWishName = null;
    target.mTime = null;
    target.mPrice = null;
    target.mRecyclerView = null;
  }
}
