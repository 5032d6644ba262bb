/*
 * Shows the avatars of doctors invited to answer, at most three, followed by a single 'more' icon
 * when there are more. The adapter keeps its own list, adds entries one doctor or a batch at a
 * time, and caps the reported item count to match.
 */
package com.syvoza.ui.questions_answer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.ui.questions_answer.QuestionInviteUserBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.user.RCUserInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 邀请回答的医生头像列表
 */
public class QuestionInviteWriteAdapter extends RCBaseQuickAdapter<QuestionInviteUserBean, BaseViewHolder> {
    private ArrayList<QuestionInviteUserBean> mData = new ArrayList<>();
    private static final int MAX_SHOW_COUNT = 3;

    public QuestionInviteWriteAdapter() {
        super(R.layout.rc_app_adapter_invite_answer_avatar);
        setNewData(mData);
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionInviteUserBean item) {
        ImageView imageView = helper.getView(R.id.riv_invite_answer);
        // QuestionInviteUserBean does not override equals, so this finds the item by identity. If
        // the same bean is added twice, the first position is returned.
        int index = mData.indexOf(item);
        // With the count capped at four, only position 3 can reach this branch, and it shows the
        // 'more' icon.
        if (index >= MAX_SHOW_COUNT) {
            RCImageLoader.loadNormal(imageView, R.drawable.ic_app_invite_write_more);
            return;
        }
        RCImageLoader.loadNormalCircle(imageView, item.getInviteUser().getUser_photo());
    }

    public void addInvite(DoctorBean doctor) {
        // Only the user's name, photo and id are copied; the other bean fields stay at their
        // defaults.
        QuestionInviteUserBean user = new QuestionInviteUserBean();
        RCUserInfo inviteUser = new RCUserInfo();
        inviteUser.setUser_name(doctor.getUser_name());
        inviteUser.setUser_photo(doctor.getUser_photo());
        inviteUser.setUser_id(doctor.getUser_id());
        user.setInviteUser(inviteUser);
        mData.add(user);
        notifyDataSetChanged();
    }

    public void addInvite(Collection<QuestionInviteUserBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Above MAX_SHOW_COUNT, one extra cell is reported for the more icon. Example: 5
        // invites give 4 cells, three avatars and one icon.
        if (mData.size() > MAX_SHOW_COUNT) {
            return MAX_SHOW_COUNT + 1;
        }
        return CheckUtils.getLength(mData);
    }
}
