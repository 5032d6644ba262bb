/*
 * Shows one doctor's profile page. The header is inflated into a ViewHolder, and the detail is
 * fetched through OtherUserModelManager into a LiveData from OtherUserViewModel. onDoctorSuccess
 * fills the doctor, hospital and moment sections each time a value arrives. Follow and unfollow go
 * through changeFocusState; their success callbacks set a flag and trigger a fresh fetch, and the
 * next render shows the toast and adjusts the fan count locally. Many click handlers do nothing
 * until mBean has been set by a load. The share dialog builds its data from the bound views and
 * doctorDetailBean.
 */
package com.syvoza.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.bean.EvaluationRecordStatBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.hospital_doctor.DoctorDetailAttributesBean;
import com.syvoza.bean.hospital_doctor.DoctorDetailBean;
import com.syvoza.bean.hospital_doctor.DoctorDetailContentBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.doctor_info.DoctorInfoActivity;
import com.syvoza.widget.StarProjectView;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.WhiteStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.GuideUtil;
import com.ym.base.tools.NoDoubleClickUtils;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.fee_deduction.FeeDeductionCommonManager;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCUserAvatarView;

import java.util.Optional;

import java.util.List;
import java.util.Locale;

/**
 * 医生资料页面
 */
public class DoctorDetailActivity extends BaseHospitalDoctorCenterActivity {

    /**
     * This LiveData is shared by the first load and by every refetch after follow or unfollow, so
     * onDoctorSuccess runs for each of them.
     */
    private MutableLiveData<DoctorDetailBean> mDoctorDetail;

    /**
     * It is created in initChildHeaderView. initView and every setUp method dereference it, so
     * they rely on that method having run first.
     */
    private DoctorDetailActivity.ViewHolder mHolder;

    /**
     * It is read from the route uri's user_id query parameter, and stays null when no uri is
     * given.
     */
    private String mUser_id;
    /**
     * Holds the last loaded detail. It is null until the first load, and the click handlers check
     * that before acting.
     */
    private DoctorDetailBean mBean;
    private ShareBottomDialog mShareDialog;
    private int mFansTotal;
    /**
     * Holds the fan count adjusted locally after follow or unfollow. A value of 0 counts as not
     * yet adjusted, so the next change starts again from mFansTotal.
     */
    private int mTemVarFansTotal;
    /**
     * Holds the same bean as mBean, but it is set in setUpDoctorInfo; the share dialog reads it.
     */
    private DoctorDetailBean doctorDetailBean;

    @Override
    protected void onShareClick() {
        onShowShareDialog();
    }

    @Override
    protected void initARouteBundle(Bundle bundle, Uri u, Uri uri) {
        super.initARouteBundle(bundle, u, uri);
        if (uri != null) {
            mUser_id = uri.getQueryParameter("user_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new WhiteStateBarLifecycle(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mShareDialog = new ShareBottomDialog(this, true);
        mHolder.mDoctorAttentionTv.setOnClickListener(this::onAttentionClick);
        mHolder.mHospitalGroup.setOnClickListener(v -> onHospitalGroupClick());
        mHolder.mCase.setOnClickListener(v -> onCastClick());
        mHolder.mFans.setOnClickListener(v -> onFansClick());
        mHolder.mFlow.setOnClickListener(v -> onFlowClick());

        // One listener serves all three info views and uses the clicked view's position in its
        // parent as the index passed on.
        DoctorInfoClickListener infoClickListener = new DoctorInfoClickListener();
        mHolder.mDoctorInfoShow1.setOnClickListener(infoClickListener);
        mHolder.mDoctorInfoShow2.setOnClickListener(infoClickListener);
        mHolder.mDoctorInfoShow3.setOnClickListener(infoClickListener);
        // Registers the newbie guide on the chat button. onDoctorSuccess calls show on the guide
        // controller once data has arrived.
        GuideUtil.Companion.addNewbieGuide(this, "page_doctor", mTvToChat,
                R.layout.view_guide_simple2, R.layout.view_guide,
                getResources().getString(R.string.guide_consult_doctor));
    }

    private class DoctorInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // For example, the second child gives index 1, which sends the event
            // "doctordetail-seniority-2" and opens DoctorInfoActivity with index 1.
            ViewGroup viewParent = (ViewGroup) v.getParent();
            int index = viewParent.indexOfChild(v);
            navigateToDoctorInfo(index);
        }
    }

    /**
     * Each follow direction reports through one success and one failure LiveData. The success text
     * is kept until the refetched detail arrives, so the toast appears together with the updated
     * state.
     */
    private MutableLiveData<String> mCreateFocusSuc;
    private MutableLiveData<String> mCreateFocusFail;
    private String createFocusSucStr;

    private MutableLiveData<String> mCancelFocusSuc;
    private MutableLiveData<String> mCancelFocusFail;
    private String cancelFocusSucStr;
    /**
     * The success callbacks set these flags, and setUpDoctorInfo clears them after applying the
     * toast and the fan change once.
     */
    private boolean isCreateFocusSuc = false;
    private boolean isCancelFocusSuc = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loading state stays on until onDoctorSuccess turns it off.
        changeLoadingState(true);
        OtherUserViewModel otherUserViewModel = new ViewModelProvider(this).get(OtherUserViewModel.class);
        mDoctorDetail = otherUserViewModel.getDoctorDetail();
        // The observer is attached before the fetch starts, so the value the fetch delivers
        // reaches onDoctorSuccess.
        mDoctorDetail.observe(this, this::onDoctorSuccess);
        SingleInstanceProvider.get(OtherUserModelManager.class)
                .getDoctorDetail(mDoctorDetail, mUserId);
        // 关注
        mCreateFocusSuc = otherUserViewModel.getCreateFocusSuc();
        // All observers use this activity as lifecycle owner, so they stop along with it.
        mCreateFocusSuc.observe(this, s -> createFocusSuc(s));
        mCreateFocusFail = otherUserViewModel.getCreateFocusFail();
        mCreateFocusFail.observe(this, s -> createFocusFail(s));

        // 取消关注
        mCancelFocusSuc = otherUserViewModel.getCancelFocusSuc();
        mCancelFocusSuc.observe(this, s -> cancelFocusSuc(s));
        mCancelFocusFail = otherUserViewModel.getCancelFocusFail();
        mCancelFocusFail.observe(this, s -> cancelFocusFail(s));

    }

    /**
     * A failure only shows the message; no state or flag changes.
     */
    private void cancelFocusFail(String s) {
        ToastUtil.showToast(s);
    }

    private void cancelFocusSuc(String s) {
        cancelFocusSucStr = s;
        // The flag is set before the refetch, so the upcoming onDoctorSuccess knows to toast and
        // to lower the fan count.
        isCancelFocusSuc = true;
        SingleInstanceProvider.get(OtherUserModelManager.class)
                .getDoctorDetail(mDoctorDetail, mUserId);
    }

    private void createFocusFail(String s) {
        ToastUtil.showToast(s);
    }

    private void createFocusSuc(String s) {
        createFocusSucStr = s;
        // This mirrors the unfollow case: the flag is set before the refetch, so the next render
        // toasts and raises the fan count.
        isCreateFocusSuc = true;
        SingleInstanceProvider.get(OtherUserModelManager.class)
                .getDoctorDetail(mDoctorDetail, mUserId);
    }

    @Override
    protected void initChildHeaderView(ViewGroup viewGroup) {
        LayoutInflater inflater = getLayoutInflater();
        // With attachToRoot true, inflate returns viewGroup itself, so the holder binds against
        // the whole group rather than only the new header.
        View header = inflater.inflate(R.layout.rc_app_header_doctor_detail_ontent,
                viewGroup, true);
        mHolder = new ViewHolder(header);
    }

    private void navigateToDoctorInfo(int index) {
        String event = String.format(Locale.getDefault(), "doctordetail-seniority-%s", index + 1);
        // The event needs the doctor's id, so it is skipped while mBean is null. The activity is
        // started either way.
        if (mBean != null) {
            EventUtil.sendEvent(this, event, mBean.getUser_id());
        }
        Intent intent = DoctorInfoActivity.createIntent(this, mBean, index);
        startActivity(intent);
    }

    private void onAttentionClick(View v) {
        // Taps that arrive too soon after the previous one are ignored.
        if (NoDoubleClickUtils.isFastClick()) {
            return;
        }
        if (mBean == null) {
            return;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        // The event is sent only when obtainFocusState is false, but the state change below runs
        // in both cases.
        if (!mBean.obtainFocusState()) {
            EventUtil.sendEvent(this, "doctordetail-follow", mBean.getUser_id());
        }
        // Both LiveData pairs are handed over, and the observers from initData handle whichever
        // outcome is posted.
        SingleInstanceProvider
                .get(OtherUserModelManager.class)
                .changeFocusState(mBean, mCreateFocusSuc, mCreateFocusFail,
                        mCancelFocusSuc, mCancelFocusFail);
    }

    private void onHospitalGroupClick() {
        if (mBean == null) return;
        HospitalDetailBean hospital = mBean.getHospital();
        if (hospital == null) return;
        RCRouter.startHospitalDetail(this, hospital.getUser_id());
    }

    @Override
    protected void onCallClick() {//电话咨询模块点击
        if (mBean == null) {
            return;
        }
        // The event is logged before the hospital check, so a tap is counted even when there is no
        // hospital to dial.
        EventUtil.sendEvent(this, "doctordetail-telephone-consultation", mBean.getUser_id());
        HospitalDetailBean hospital = mBean.getHospital();
        if (hospital == null) {
            return;
        }
        // Dials the hospital's extension number, not a number of the doctor's own.
        RCAppRouter.toDial(DoctorDetailActivity.this, hospital.getUser_attributes().getExtension_number());
    }

    @Override
    protected void onChatClick() {//在线咨询模块
        if (mBean == null) {
            return;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        EventUtil.sendEvent(this, "doctordetail-on-line-consultation", mBean.getUser_id());
        // Opens the chat with a greeting that has the doctor's name filled into the text.
        RCAppRouter.toHelloDoctorChat(this,
                mBean.getIm_id(),
                mBean.getUser_id(),
                mBean.getUser_photo(),
                mBean.getUser_name(),
                String.format("您好，%s医生，想向您咨询医美相关问题~", mBean.getUser_name()));
    }

    @Override
    protected void onProductAllClick(String userId) {//项目列表
        RCAppRouter.toDoctorProducts(this, userId);
    }

    @Override
    protected void onDiaryAllClick(String userId) {//真人日记列表
        RCAppRouter.toDoctorCastListActivity(this, "真人日记", userId);
    }

    @Override
    protected String getRecommendTitle() {
        return "医师的推荐项目";
    }

    @Override
    protected String getProductUserIdKey() {
        return "doctor_id";
    }

    private void onCastClick() {
        if (mBean == null) {
            return;
        }
        EventUtil.sendEvent(this, "doctordetail-list-diarys", mBean.getUser_id());
        RCAppRouter.toDoctorCastListActivity(this, mBean.getUser_id());
    }

    private void onFansClick() {
        if (mBean == null) {
            return;
        }
        // The fans and follow counters only log an event; neither one navigates.
        EventUtil.sendEvent(this, "doctordetail-list-fans", mBean.getUser_id());
    }

    private void onFlowClick() {
        if (mBean == null) {
            return;
        }
        EventUtil.sendEvent(this, "doctordetail-list-follow", mBean.getUser_id());
    }

    /**
     * Runs for the first load and for each refetch, so every section is redrawn each time.
     */
    private void onDoctorSuccess(DoctorDetailBean bean) {
        mBean = bean;
        changeLoadingState(false);
        openContentView();
        setUpDoctorInfo(bean);
        setUpHospitalInfo(bean.getHospital());
        String userId = bean.getUser_id();
        EventUtil.sendBrowseEvent(this, "doctor-detail#" + userId);
        setUpMomentInfo(bean.getContent());
        // 费用抵扣-点击医师个人中心页
        FeeDeductionCommonManager.INSTANCE.clickFeeDeduction(userId, "doctor");
        // Shows the guide registered in initView, now that the page has content.
        GuideUtil.Companion.getController().show();
    }

    private void setUpDoctorInfo(DoctorDetailBean doctorDetailBean) {
        this.doctorDetailBean = doctorDetailBean;
        DoctorDetailAttributesBean attr = doctorDetailBean.getUser_attributes();
        mHolder.mDoctorAvatarIv.bind(doctorDetailBean.getUser_photo());
        mHolder.mDoctorName.setText(doctorDetailBean.getUser_name());
        mHolder.mDoctorTitleTv.setText(String.format(Locale.getDefault(), "%s | 从业%s年",
                attr.getDoctor_title(),
                SimpleDateFormatUtil.yearDif2Now(attr.getWorking_seniority())));

        // The Optional chain skips the doctor rating when the stat or its records are null.
        Optional.of(doctorDetailBean)
                .map(DoctorDetailBean::getEvaluation_record_stat)
                .map(EvaluationRecordStatBean::getRecords)
                .ifPresent(records -> setUpEvalution(records, mHolder.mDoctorRatingBar,
                        mHolder.mDoctorRatingAverageTv, null));

        mHolder.mDoctorLicenseTv.setText(String.format("资格编号：%s", attr.getLicense_serial_number()));

        //统计数值
        RCUserStatistic userStatistic = doctorDetailBean.getUser_statistic();
        // Without statistics, the counters and mFansTotal keep the values they had before.
        if (userStatistic != null) {
            mHolder.mCase.setCount(userStatistic.getCaseX());
            mHolder.mOrder.setCount(userStatistic.getPlace_total());
            mHolder.mFlow.setCount(userStatistic.getFocus_total());
            mFansTotal = userStatistic.getFans_total();
            mHolder.mFans.setCount(mFansTotal);
        }

        mHolder.mStarProject.setUpWith(attr.getGood_at());
        // The server's focus state is applied first, and the flags below may then override it.
        mHolder.mDoctorAttentionTv.setSelected(doctorDetailBean.getIs_focus() == 1);
        // The refetch has already set mFans from the server, and these lines overwrite it with the
        // local count. For example, with 10 fans, a follow shows 11, a later unfollow shows 10,
        // and another follow shows 11 again.
        if (isCreateFocusSuc) {
            ToastUtil.showToast(createFocusSucStr);
            mHolder.mDoctorAttentionTv.setSelected(true);
            if (mTemVarFansTotal == 0) {
                mTemVarFansTotal = mFansTotal + 1;
                mHolder.mFans.setCount(mTemVarFansTotal);
            } else {
                mTemVarFansTotal++;
                mHolder.mFans.setCount(mTemVarFansTotal);
            }
            // Clearing the flag keeps later refetches from repeating the toast and the count
            // change.
            isCreateFocusSuc = false;
        }
        if (isCancelFocusSuc) {
            ToastUtil.showToast(cancelFocusSucStr);
            mHolder.mDoctorAttentionTv.setSelected(false);
            if (mTemVarFansTotal == 0) {
                mTemVarFansTotal = mFansTotal - 1;
                mHolder.mFans.setCount(mTemVarFansTotal);
            } else {
                mTemVarFansTotal--;
                mHolder.mFans.setCount(mTemVarFansTotal);
            }
            isCancelFocusSuc = false;
        }
    }

    private void setUpMomentInfo(DoctorDetailContentBean contentBean) {
        // Without content or moments, the container's visibility is left as it was.
        if (contentBean == null) {
            return;
        }
        List<DoctorDetailContentBean.MomentBean> list = contentBean.getList();
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        mHolder.mDoctorIssueContainer.setVisibility(View.VISIBLE);
        // The number shown comes from getCount, not from the list size.
        mHolder.mDoctorIssueCountTv.setText(String.format(Locale.getDefault(), "%d篇", contentBean.getCount()));

        // For example, 5 moments and 3 image slots load 3 images; 1 moment loads only the first
        // slot, and the other slots are left unchanged.
        int need = Math.min(CheckUtils.getLength(list), mHolder.mDoctorIssuePicContainer.getChildCount());
        for (int i = 0; i < need; i++) {
            // The cast requires every child of the picture container to be an ImageView.
            ImageView childAt = (ImageView) mHolder.mDoctorIssuePicContainer.getChildAt(i);
            DoctorDetailContentBean.MomentBean momentBean = list.get(i);
            loadMomentImage(childAt, momentBean.getContent().getCover());
        }
    }

    private void loadMomentImage(ImageView imageView, ImageBean bean) {
        // A missing slot or cover leaves that image untouched and hidden as laid out.
        if (imageView == null) return;
        if (bean == null) return;
        imageView.setVisibility(View.VISIBLE);
        // The dp_12 dimension is converted to pixels and used as the corner radius.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        RCImageLoader.loadNormalRound(imageView, bean.getThumbnail_url(), dimensionPixelOffset);
    }

    private void setUpHospitalInfo(HospitalDetailBean hospital) {
        if (hospital == null) {
            return;
        }
        RCImageLoader.loadNormalCircle(mHolder.mHospitalAvatarIv, hospital.getUser_photo());
        mHolder.mHospitalNameTv.setText(hospital.getUser_name());
        // The hospital rating is drawn only when its evaluation stat exists.
        if (hospital.getEvaluation_record_stat() != null) {
            setUpEvalution(hospital.getEvaluation_record_stat().getRecords(),
                    mHolder.mHospitalRating,
                    mHolder.mHospitalRatingAverage, null);
        }
        mHolder.mHospitalAddressTv.setText(String.format("地址：%s", hospital.getUser_attributes().getUser_address()));
        RCUserStatistic statistic = hospital.getUser_statistic();
        if (statistic != null) {
            // For example, 8 cases and 3 bookings give "8个日记 | 3个预约".
            mHolder.mHospitalInfoTv.setText(String.format(Locale.getDefault(),
                    "%d个日记 | %d个预约", statistic.getCaseX(), statistic.getPlace_total()));
        }
    }

    /**
     * It is an inner class so that onClick can read the activity's mUserId.
     */
    public class ViewHolder {
        @BindView(R.id.iv_doctor_attention)
        View mDoctorAttentionTv;
        @BindView(R.id.iv_doctor_avatar)
        RCUserAvatarView mDoctorAvatarIv;
        @BindView(R.id.tv_doctor_name)
        TextView mDoctorName;
        @BindView(R.id.tv_doctor_title)
        TextView mDoctorTitleTv;
        @BindView(R.id.rating)
        RatingBar mDoctorRatingBar;
        @BindView(R.id.tv_rating)
        TextView mDoctorRatingAverageTv;
        @BindView(R.id.tv_doctor_license)
        TextView mDoctorLicenseTv;
        @BindView(R.id.tv_function_case)
        UserCenterFunctionTextView mCase;
        @BindView(R.id.tv_function_order)
        UserCenterFunctionTextView mOrder;
        @BindView(R.id.tv_function_flow)
        UserCenterFunctionTextView mFlow;
        @BindView(R.id.tv_function_fans)
        UserCenterFunctionTextView mFans;
        @BindView(R.id.doctor_good_at)
        StarProjectView mStarProject;
        @BindView(R.id.group_hospital)
        View mHospitalGroup;
        @BindView(R.id.iv_hospital_avatar)
        ImageView mHospitalAvatarIv;
        @BindView(R.id.hospital_name)
        TextView mHospitalNameTv;
        @BindView(R.id.hospital_rating)
        RatingBar mHospitalRating;
        @BindView(R.id.tv_hospital_rating)
        TextView mHospitalRatingAverage;
        @BindView(R.id.tv_hospital_info)
        TextView mHospitalInfoTv;
        @BindView(R.id.tv_hospital_area)
        TextView mHospitalAddressTv;
        @BindView(R.id.tv_hospital_show_01)
        TextView mDoctorInfoShow1;
        @BindView(R.id.tv_hospital_show_02)
        TextView mDoctorInfoShow2;
        @BindView(R.id.tv_hospital_show_03)
        TextView mDoctorInfoShow3;
        @BindView(R.id.ll_doctor_issue_container)
        ViewGroup mDoctorIssueContainer;
        @BindView(R.id.issue_image_group)
        ViewGroup mDoctorIssuePicContainer;
        @BindView(R.id.tv_issue_num)
        TextView mDoctorIssueCountTv;
        @BindView(R.id.cons_rating)
        ConstraintLayout mConsRating;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Only these three ids are routed here; the debounced listeners come from the binding
         * class.
         */
        @OnClick({R.id.ll_doctor_issue_container, R.id.cons_rating, R.id.tv_doctor_license})
        public void onClick(View view) {
            if (view.getId() == R.id.ll_doctor_issue_container) {
                // The issue container opens the other-user center for mUserId.
                RCRouter.startOtherCenter(view.getContext(), mUserId);
            } else if (view.getId() == R.id.cons_rating || view.getId() == R.id.tv_doctor_license) {
                // The rating area and the license number both open the same scoring-rubric web
                // page.
                RCRouter.startNativeWebView(Constant.WEB_DOC_SCORING_RUBRIC);
            }
        }
    }

    private void onShowShareDialog() {
        // The dialog is shown first, and its data is attached by withShareData at the end.
        mShareDialog.showAtLocation(cl_parent, Gravity.BOTTOM, 0, 0);

        ShareDataBean shareDataBean = new ShareDataBean();
        // The title is taken from the displayed text, so before any load it holds whatever the
        // header views show.
        shareDataBean.setTitle(mHolder.mDoctorName.getText().toString() + " " + mHolder.mDoctorTitleTv.getText().toString());
        if (doctorDetailBean != null) {
            shareDataBean.setThumbImage(doctorDetailBean.getUser_photo());
        }
        if (doctorDetailBean != null) {
            List<GoodAtBean> good_at = doctorDetailBean.getUser_attributes().getGood_at();
            if (!CheckUtils.isEmpty(good_at)) {
                // For example, names A, B and C give "擅长项目:A,B,C。", with a comma after every name
                // but the last, which ends with "。".
                StringBuilder sb = new StringBuilder();
                sb.append("擅长项目:");
                for (int i = 0; i < good_at.size(); i++) {
                    if (i == good_at.size() - 1) {
                        sb.append(good_at.get(i).getName());
                        sb.append("。");
                    } else {
                        sb.append(good_at.get(i).getName());
                        sb.append(",");
                    }
                }
                shareDataBean.setDescription(sb.toString());
            }
        }

        // The link is built from the web domain and mUserId.
        shareDataBean.setWebPageUrl(Constant.WEB_DOMAIN + "/doctor/" + mUserId);
        mShareDialog.withShareData(shareDataBean);
    }
}
