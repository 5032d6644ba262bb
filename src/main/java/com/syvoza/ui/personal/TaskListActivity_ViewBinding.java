/*
 * Binds the views that TaskListActivity marks with @BindView. Each field is looked up by id in the
 * given root view, or in the window's decor view when only the activity is passed. A missing or
 * wrongly typed view fails at once through ButterKnife's required lookup. unbind nulls every bound
 * field and the target reference, so calling it a second time throws IllegalStateException.
 */
package com.syvoza.ui.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCUserAvatarView;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RCUserAvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCurrencyCount = Utils.findRequiredViewAsType(source, R.id.tv_currency_count, "field 'tvCurrencyCount'", TextView.class);
    target.tvUseScore = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUseScore'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvCurrencyCount = null;
    target.tvUseScore = null;
  }
}
