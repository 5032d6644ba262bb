/*
 * Fills one followed-user list row from a FocusUserBean. Rows with no user or user id are hidden.
 * Otherwise a one-line summary is built and the entry and its user are handed to the row's
 * attention, info, avatar, name and summary views. With no statistics, the summary is the user's
 * address, or the formatted creation time when the address is empty. With statistics, it is a
 * dot-joined list of the non-zero fan, like and case counts.
 */
package com.syvoza.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.FocusUserBean;
import com.syvoza.component.AttentionView;
import com.syvoza.component.PersonInfoView;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.user.RCUserInfo;
import com.ym.base.widget.RCUserAvatarView;

public class MyConcernUserAdapter extends BaseQuickAdapter<FocusUserBean, BaseViewHolder> {

    public MyConcernUserAdapter() {
        super(R.layout.v_concern_user_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusUserBean item) {
        RCUserInfo bean = item.getFocus_user();
        // Rows without a user or user id are hidden and return here.
        if (bean == null || TextUtils.isEmpty(bean.getUser_id())) {
            // INVISIBLE keeps the row's height in the list while hiding it, and the child views
            // keep whatever an earlier item bound to them.
            helper.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Recycled rows may have been hidden by a previous item, so visibility has to be restored
        // on every normal bind.
        helper.itemView.setVisibility(View.VISIBLE);
        final String name = bean.getUser_name();
        String address;
        //显示粉丝和其他统计信息
        RCUserStatistic user_statistic = bean.getUser_statistic();
        if (user_statistic == null) {
            address = bean.getUser_address();
            if (TextUtils.isEmpty(address)) {
                address = SimpleDateFormatUtil.format(bean.getCreated_at());
            }
        } else {
            // A part gets a leading dot only if an earlier part is non-empty. For example, fans 0,
            // likes 3 and cases 2 give "3赞·2案例". All three counts at zero give an empty summary.
            String mFansTotal = "";
            String mGoodTotal = "";
            String mCaseTotal = "";
            int fansCount = user_statistic.getFans_total();
            if (fansCount != 0) {
                mFansTotal = user_statistic.getFans_total() + "粉丝";
            }
            if (user_statistic.getStar_total() != 0) {
                mGoodTotal = (TextUtils.isEmpty(mFansTotal) ? "" : "·") + user_statistic.getStar_total() + "赞";
            }
            if (user_statistic.getDiary_total() != 0) {
                mCaseTotal = (TextUtils.isEmpty(mFansTotal + mGoodTotal) ? "" : "·") + user_statistic.getDiary_total() + "案例";
            }
            address = mFansTotal + mGoodTotal + mCaseTotal;
        }
        // The attention view gets the whole entry, while the other views get only the inner user.
        helper.<AttentionView>getView(R.id.av_attention).bindFocus(item);
        helper.<PersonInfoView>getView(R.id.v_person_info).withData(bean);
        helper.<RCUserAvatarView>getView(R.id.iv_header_avatar).bind(bean);
        helper.<TextView>getView(R.id.rm_name).setText(name);
        helper.<TextView>getView(R.id.tv_address).setText(address);
    }

}
