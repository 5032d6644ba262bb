package com.syvoza.ui.personal;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.FansBean;
import com.syvoza.component.AttentionView;
import com.syvoza.component.PersonInfoView;
import com.ym.base.user.RCUserInfo;

/**
 * 粉丝列表适配器
 *
 */
public class MyFansListAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    public MyFansListAdapter() {
        // Each fan is shown with the followed-user row layout.
        super(R.layout.v_concern_user_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        RCUserInfo followUser = item.getUser();
        // Rows with a null user or an empty user_id are not bound; their info and follow views are
        // hidden so a recycled holder does not show the previous fan.
        boolean hasUser = followUser != null && !TextUtils.isEmpty(followUser.getUser_id());
        helper.setVisible(R.id.v_person_info, hasUser);
        helper.setVisible(R.id.tv_attention, hasUser);
        if (hasUser) {
            PersonInfoView personInfoView = helper.getView(R.id.v_person_info);
            personInfoView.withData(followUser);

            AttentionView attentionView = helper.getView(R.id.tv_attention);
            // The follow button is bound to the whole FansBean.
            attentionView.bindFocus(item);
        }
    }
}
