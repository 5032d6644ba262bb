/*
 * Shows followed users through a pluggable helper. The helper supplies the row layout id, finds
 * the item view inside each new row, and fills that view from a user record on bind. The adapter
 * itself only forwards between the list and the helper.
 */
package com.syvoza.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.ui.user.UserAttentionItemHelper;
import com.syvoza.widget.UserAttentionItemView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCOtherUserInfo;

public class UserAttentionUserAdapter extends RCBaseQuickAdapter<RCOtherUserInfo, UserAttentionUserAdapter.ViewHolder> {
  private UserAttentionItemHelper mHelper;

  public UserAttentionUserAdapter(UserAttentionItemHelper helper) {
    super(helper.getLayoutId());
    mHelper = helper;
  }

  @Override
  protected void convert(ViewHolder holder, RCOtherUserInfo item) {
    // All rendering is delegated to the helper, using the view it returned when the holder was
    // created.
    mHelper.covert(item, holder.mItemView);

  }

  public class ViewHolder extends BaseViewHolder {
    private UserAttentionItemView mItemView;

    public ViewHolder(View itemView) {
      super(itemView);
      // This is an inner class, so it reads the adapter's mHelper to resolve the item view once
      // per holder.
      mItemView = mHelper.getView(itemView);
    }
  }
}
