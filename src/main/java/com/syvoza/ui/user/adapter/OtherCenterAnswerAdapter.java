/*
 * Binds answer records into rows of a user's answer list and opens the answer detail when a row is
 * tapped. convert fills the related question's text, the replier block via initUser, the brief
 * answer text, an optional first thumbnail and the browse and comment counts. The top line is
 * always hidden and the answer group always shown in this list.
 */
package com.syvoza.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.syvoza.widget.RCCommonBottomCountView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCUserAvatarView;

public class OtherCenterAnswerAdapter extends RCBaseQuickAdapter<AnswerBean, BaseViewHolder> {

    public OtherCenterAnswerAdapter() {
        super(R.layout.rc_app_adapter_other_center_answer_item);
        setOnItemClickListener((adapter, view, position) -> {
            // Navigates only when getItem returns an item whose answer id is present.
            RCOptional.ofNullable(getItem(position))
                    .map(AnswerBean::getAnswer_id)
                    .ifPresent(s -> RCRouter.startAnswerDetail(mContext, s));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        // Falls back to an empty title when the answer has no relation.
        helper.setText(com.hyphenate.easeui.R.id.tv_title, RCOptional.ofNullable(item.relation)
                .map(query -> query.content)
                .orElse(""));

        View view = helper.getView(R.id.view_top_line);
        view.setVisibility(View.GONE);

        RCOtherUserInfo replier = item.getUser();
        initUser(helper, replier);
        helper.setText(R.id.tv_answer_content, item.getAnswer_content_brief());

        ImageView questionPic = helper.getView(R.id.iv_question_pic);
        // Only the first image is used. A null or empty list leaves the option empty, which hides
        // the picture a few lines below.
        RCOptional<ImageBean> image = RCOptional.ofNullable(item.getImages())
                .filter(list -> !CheckUtils.isEmpty(list))
                .map(images -> images.get(0));
        if (image.isPresent()) {
            // Corners are rounded by the dp_12 dimension, converted to pixels.
            RCImageLoader.loadNormalRound(questionPic, image.get().getThumbnail_url(), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        }
        questionPic.setVisibility(image.isPresent() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.group_answer).setVisibility(View.VISIBLE);
        ((RCCommonBottomCountView) helper.getView(R.id.bottom)).bind(item.getBrowse_count(), item.getComment_count(), item, false);
    }

    /**
     * replier is dereferenced without a check, so the answer must carry a user. User attributes
     * are read only when the type is exactly "doctor", and the title view is hidden for every
     * other type.
     */
    private void initUser(BaseViewHolder helper, RCOtherUserInfo replier) {
        RCUserAvatarView ivUserIcon = helper.getView(R.id.iv_user_icon);
        ivUserIcon.bind(replier);
        helper.setText(R.id.tv_doctor_name, replier.getUser_name());
        boolean isDoctor = TextUtils.equals(replier.getUser_type(), "doctor");
        RCDoctorTitleView tvDoctorInfo = helper.getView(R.id.tv_doctor_info);
        if (isDoctor) {
            tvDoctorInfo.setDoctorInfo(replier.getUser_attributes().getDoctor_title(), replier.getUser_attributes().getWorking_seniority());
        }
        tvDoctorInfo.setVisibility(isDoctor ? View.VISIBLE : View.GONE);
    }
}
