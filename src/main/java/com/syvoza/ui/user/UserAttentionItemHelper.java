/*
 * Supplies a list adapter with the row layout for one followed user, finds the
 * UserAttentionItemView with id item inside that row, and binds it by passing the whole user
 * record to setUpWith.
 */
package com.syvoza.ui.user;

import android.view.View;

import com.syvoza.R;
import com.syvoza.widget.UserAttentionItemView;
import com.ym.base.bean.RCOtherUserInfo;

public class UserAttentionItemHelper {
    public void covert(RCOtherUserInfo bean, UserAttentionItemView view) {
        view.setUpWith(bean);
    }

    public UserAttentionItemView getView(View itemView) {
        return itemView.findViewById(R.id.item);
    }

    public int getLayoutId() {
        return R.layout.rc_app_adapter_user_attention_user_item;
    }
}
