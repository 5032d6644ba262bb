/*
 * BaseQuickAdapter that fills one v_invite_list_item row for each InviteBean. convert passes the
 * user's id, name, area and photo with its cert attribute to the row's PersonInfoView. It hands
 * the whole bean to the row's AttentionView.
 */
package com.syvoza.ui.personal.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.InviteBean;
import com.syvoza.component.AttentionView;
import com.syvoza.component.PersonInfoView;

public class InviteListAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {
  public InviteListAdapter() {
    // The layout id given here is inflated for every row.
    super(R.layout.v_invite_list_item);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, InviteBean inviteBean) {
    String userId = inviteBean.getUser_id();
    inviteBean.getIs_focus();
    String userName = inviteBean.getUser_name();
    String userPhoto = inviteBean.getUser_photo();
    String userArea = inviteBean.getUser_area();

    PersonInfoView mPersonInfoView = baseViewHolder.getView(R.id.v_person_info);
    mPersonInfoView
            .withUserId(userId)
            .withUserName(userName)
            .withDesc(userArea, "")
            .withUserPhoto(userPhoto, inviteBean.getCert_attr());

    AttentionView mAttentionView = baseViewHolder.getView(R.id.attention_view);

    // The AttentionView receives the whole bean rather than single fields.
    mAttentionView.bindFocus(inviteBean);
  }
}
