/*
 * Lists doctors who can be invited to answer a new question and limits how many can be picked.
 * Each row shows avatar, name, title, hospital and a tag area. The tag area holds either surgery
 * counts or, if there are none, specialty names, using pooled TextViews from GoodAtRecyclerHelper.
 * Tapping invite informs the listener, marks the doctor invited and bumps a counter checked
 * against the maximum.
 */
package com.syvoza.ui.questions_answer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.internal.FlowLayout;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.DoctorUserAttributesBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.widget.RCDoctorTitleView;

import java.util.Collections;
import java.util.List;

/**
 * 发布问题：邀请回答的医生列表
 */
public class QuestionInviteAdapter extends RCBaseQuickAdapter<DoctorBean, BaseViewHolder> {
    private OnInviteClickListener mInviteClickListener;
    private final int MAX_INSERT = 5;//最多邀请用户(回答)的数量
    /**
     * Counts only invites made through this adapter's button. Doctors that already arrive marked
     * as invited are not counted, and nothing shown lowers it.
     */
    private int mChoiceCount;//用户已选择的数量
    private GoodAtRecyclerHelper mHelper = new GoodAtRecyclerHelper(R.layout.rc_app_good_at_tags_chip);

    public QuestionInviteAdapter() {
        super(R.layout.rc_app_adapter_invite_doctor_item);
        // Works only when a listener is set; with none, a tap changes nothing. Example: after five
        // successful taps, the sixth shows a toast and leaves the doctor uninvited.
        setOnItemChildClickListener((adapter, view, position) -> {
            DoctorBean doctor = getItem(position);
            if (doctor == null) return;
            int id = view.getId();
            if (id == R.id.tv_invite) {
                boolean isInviting = doctor.getIs_invite() == 1;//是否是已邀请
                if (mInviteClickListener != null && !isInviting) {
                    if (mChoiceCount >= MAX_INSERT) {
                        ToastUtil.showToast(mContext, "不能选更多了");
                        return;
                    }
                    // The listener runs before the doctor is marked. The bean is then changed in
                    // place, so later rebinds of this row keep the invited state.
                    mInviteClickListener.onInviteClick(doctor);
                    doctor.setIs_invite(1);
                    resetInvite((TextView) view, doctor);
                    mChoiceCount++;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorBean item) {
        // Registers the button for the item-child click handler set up in the constructor.
        helper.addOnClickListener(R.id.tv_invite);
        TextView view = helper.getView(R.id.tv_invite);
        resetInvite(view, item);
        DoctorUserAttributesBean attributes = item.getUser_attributes();
        String title = attributes == null ? "" : attributes.getDoctor_title();
        String years = attributes == null ? "" : attributes.getWorking_seniority();

        RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_doctor_avatar), item.getUser_photo());
        helper.setText(R.id.tv_doctor_name, item.getUser_name());
        RCDoctorTitleView doctorTitleView = helper.getView(R.id.tv_doctor_info);
        doctorTitleView.setDoctorInfo(title, years);
        helper.setText(R.id.tv_doctor_work_area, String.format("医院：%s", attributes == null ? "" : attributes.getHospital_name()));
        FlowLayout flowLayout = helper.getView(R.id.cg_doctor_good_at);
        // Returns the previous row's tags to the pool before new ones are taken, since rows are
        // recycled.
        mHelper.removeAllViews(flowLayout);
        TextView tvTypeLabel = helper.getView(R.id.tv_doctor_good_at);
        //手术
        List<DoctorUserAttributesBean.Statistic> doctorOperations = attributes == null ? Collections.emptyList() : attributes.getStatistic();
        // Surgery counts take priority: when any exist, specialties are not shown at all. Each tag
        // reads like "<name>  12例", with the count in bold.
        if (!CheckUtils.isEmpty(doctorOperations)) {
            tvTypeLabel.setVisibility(View.VISIBLE);
            for (DoctorUserAttributesBean.Statistic operation : doctorOperations) {
                TextView textView = mHelper.obtainView(mContext);
                // Pooled views keep their old enabled state, so each branch sets it again. Surgery
                // tags are enabled; specialty tags are disabled.
                textView.setEnabled(true);
                textView.setText(new SpannableHelper.Builder()
                        .text(operation.getName() + "  ")
                        .text(String.valueOf(operation.getCase_count()))
                        .bold(true)
                        .color(0xFF333333)
                        .text("例")
                        .build());
                flowLayout.addView(textView);
            }
            return;
        }
        //擅长
        List<GoodAtBean> doctorGoodAt = attributes == null ? Collections.emptyList() : attributes.getGood_at();
        if (CheckUtils.isEmpty(doctorGoodAt)) {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without tags
            // keep the same layout.
            tvTypeLabel.setVisibility(View.INVISIBLE);
        } else {
            tvTypeLabel.setVisibility(View.VISIBLE);
            for (GoodAtBean goodAt : doctorGoodAt) {
                TextView textView = mHelper.obtainView(mContext);
                textView.setText(goodAt.getName());
                flowLayout.addView(textView);
                textView.setEnabled(false);
            }
        }
    }

    private void resetInvite(TextView tvInvite, DoctorBean doctor) {
        // Only the value 1 counts as invited; any other value shows the plain invite state.
        int userInvite = doctor.getIs_invite();
        boolean selected = userInvite == 1;
        tvInvite.setSelected(selected);
        tvInvite.setText(selected ? "已邀请" : "邀请");
    }

    public void setInviteClickListener(OnInviteClickListener inviteClickListener) {
        mInviteClickListener = inviteClickListener;
    }

    public interface OnInviteClickListener {
        void onInviteClick(DoctorBean doctor);
    }

    @Override
    protected boolean enableNoMoreView() {
        return false;
    }
}
