/*
 * Hospital home page built on BaseHospitalDoctorCenterActivity. initChildHeaderView inflates the
 * header and builds mHolder, initView wires clicks and adapters, and initData requests the detail
 * and doctors through OtherUserModelManager with LiveData from OtherUserViewModel. Each detail
 * response lands in onHospitalSuccess, which stores mBean. Click handlers and the share, call and
 * chat hooks read mBean and return early while it is null. A follow change requests the detail
 * again through the same LiveData, so the header is redrawn from the new response.
 */
package com.syvoza.ui.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.hospital_info.HospitalInfoActivity;
import com.syvoza.ui.product.ProductDetailHospitalDoctorAdapter;
import com.syvoza.ui.user.adapter.HospitalCouponAdapter;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.WhiteStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.NoDoubleClickUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;

import java.util.List;
import java.util.Locale;

/**
 * 医院主页 (route /app/hospital_detail, rcat://HospitalDetail?user_id=…): the hospital's header
 * (name, rating, address, counters, follow), its qualification / environment / honor / introduction
 * entries, coupons and doctors, then the recommended products and diaries of the base class.
 */
public class HospitalDetailActivity extends BaseHospitalDoctorCenterActivity {

    /**
     * Kept as a field so onFocusChanged can reload into the same LiveData that initData observes.
     */
    private MutableLiveData<HospitalDetailBean> mHospitalDetail;
    /**
     * The four follow results are fields because onAttentionClick passes all of them to
     * changeFocusState; successes reload, failures only toast.
     */
    private MutableLiveData<String> mCreateFocusSuc;
    private MutableLiveData<String> mCreateFocusFail;
    private MutableLiveData<String> mCancelFocusSuc;
    private MutableLiveData<String> mCancelFocusFail;

    /**
     * Set in initChildHeaderView; initView reads it, so that hook must run first.
     */
    private ViewHolder mHolder;
    /**
     * Latest loaded hospital; null until the first response, so click handlers return early.
     */
    private HospitalDetailBean mBean;
    /**
     * Created in initView; onShareClick returns early while it is still null.
     */
    private ShareBottomDialog mShareDialog;
    /**
     * Both adapters live as long as the activity; each response replaces their rows through
     * setNewData.
     */
    private final HospitalCouponAdapter mCouponAdapter = new HospitalCouponAdapter();
    private final ProductDetailHospitalDoctorAdapter mDoctorAdapter = new ProductDetailHospitalDoctorAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new WhiteStateBarLifecycle(this));
    }

    @Override
    protected void initChildHeaderView(ViewGroup topGroupView) {
        // With attachToRoot true, inflate returns topGroupView itself, so ViewHolder looks its ids
        // up across the whole group.
        View header = getLayoutInflater().inflate(R.layout.rc_app_header_hospital_detail_content, topGroupView, true);
        mHolder = new ViewHolder(header);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mHeaderVh.setProductSource(SOURCE_HOSPITAL);
        mShareDialog = new ShareBottomDialog(this, true);
        // These listeners read mBean at click time, so taps before the first response are dropped
        // by the handlers' null checks.
        mHolder.mAttentionV.setOnClickListener(v -> onAttentionClick());
        mHolder.mCase.setOnClickListener(v -> onCaseClick());
        // Uses mUserId directly, so this works before the detail has loaded.
        mHolder.mDoctorMoreTv.setOnClickListener(v -> RCAppRouter.toHospitalDoctors(this, mUserId));
        // The four entries open the matching tab of HospitalInfoActivity: 资质, 环境, 荣誉, 简介.
        for (int i = 0; i < mHolder.mInfoGroup.getChildCount(); i++) {
            // A final copy of i, since the lambda needs an effectively final value; child 0 passes
            // 0 and child 3 passes 3.
            final int index = i;
            mHolder.mInfoGroup.getChildAt(i).setOnClickListener(v -> onInfoClick(index));
        }

        mHolder.mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mHolder.mCouponRv.setAdapter(mCouponAdapter);
        mHolder.mDoctorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mHolder.mDoctorRv.setAdapter(mDoctorAdapter);
        mDoctorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can yield null for a stale position, hence the check.
            DoctorBean doctor = mDoctorAdapter.getItem(position);
            if (doctor != null) {
                RCRouter.startDoctorDetail(this, doctor.getUser_id());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only a non-null detail response clears this; the doctors response does not.
        changeLoadingState(true);
        // Scoped to this activity, so its LiveData outlive a configuration change while initData
        // still requests again.
        OtherUserViewModel viewModel = new ViewModelProvider(this).get(OtherUserViewModel.class);
        mHospitalDetail = viewModel.getHospitalDetail();
        // The observer is registered before the request, and values posted to this LiveData reach
        // onHospitalSuccess.
        mHospitalDetail.observe(this, this::onHospitalSuccess);
        SingleInstanceProvider.get(OtherUserModelManager.class).getHospitalDetail(mHospitalDetail, mUserId);

        // Doctors use their own LiveData and request, so the two sections load and fail
        // independently.
        MutableLiveData<List<DoctorBean>> doctors = viewModel.getHospitalDoctor();
        doctors.observe(this, this::onDoctorsSuccess);
        SingleInstanceProvider.get(OtherUserModelManager.class).getHospitalDoctors(doctors, mUserId);

        // A follow change reloads the detail, which redraws the button and the fans count.
        mCreateFocusSuc = viewModel.getCreateFocusSuc();
        mCreateFocusSuc.observe(this, this::onFocusChanged);
        mCreateFocusFail = viewModel.getCreateFocusFail();
        // Failures only toast; no reload follows, so the button keeps its previous state.
        mCreateFocusFail.observe(this, ToastUtil::showToast);
        mCancelFocusSuc = viewModel.getCancelFocusSuc();
        mCancelFocusSuc.observe(this, this::onFocusChanged);
        mCancelFocusFail = viewModel.getCancelFocusFail();
        mCancelFocusFail.observe(this, ToastUtil::showToast);
    }

    /**
     * Toasts the server message, then requests the detail again instead of flipping the button
     * locally, so the selected state and fans count come from the new response.
     */
    private void onFocusChanged(String message) {
        ToastUtil.showToast(message);
        SingleInstanceProvider.get(OtherUserModelManager.class).getHospitalDetail(mHospitalDetail, mUserId);
    }

    private void onHospitalSuccess(HospitalDetailBean bean) {
        // A null value changes nothing, leaving mBean and the loading state as they were.
        if (bean == null) {
            return;
        }
        mBean = bean;
        // Runs on every response, including each reload after a follow change.
        changeLoadingState(false);
        openContentView();
        RCImageLoader.loadNormalCircle(mHolder.mAvatarIv, bean.getUser_photo());
        mHolder.mNameTv.setText(bean.getUser_name());
        // is_focus 1 selects the button; any other value deselects it.
        mHolder.mAttentionV.setSelected(bean.getIs_focus() == 1);
        // Without evaluation_record_stat the rating views keep what they showed before.
        if (bean.getEvaluation_record_stat() != null) {
            setUpEvalution(bean.getEvaluation_record_stat().getRecords(), mHolder.mRating, mHolder.mRatingTv, null);
        }
        // user_attributes wins whenever it is non-null, even with a null address. Attributes
        // present but address null gives "地址：", while null attributes fall back to the top-level
        // user_address.
        String address = bean.getUser_attributes() != null ? bean.getUser_attributes().getUser_address() : bean.getUser_address();
        mHolder.mAddressTv.setText(String.format("地址：%s", address == null ? "" : address));
        RCUserStatistic statistic = bean.getUser_statistic();
        // With a null statistic, the info line and the four counters keep their previous values.
        if (statistic != null) {
            // Example: caseX 3 and place_total 12 give "3个日记 | 12个预约".
            mHolder.mInfoTv.setText(String.format(Locale.getDefault(), "%d个日记 | %d个预约",
                    statistic.getCaseX(), statistic.getPlace_total()));
            mHolder.mCase.setCount(statistic.getCaseX());
            mHolder.mOrder.setCount(statistic.getPlace_total());
            mHolder.mFlow.setCount(statistic.getFocus_total());
            mHolder.mFans.setCount(statistic.getFans_total());
        }
        // A null coupon wrapper or an empty list hides the coupon group.
        List<CouponBean> coupons = bean.getCoupon() == null ? null : bean.getCoupon().getList();
        mHolder.mCouponGroup.setVisibility(CheckUtils.isEmpty(coupons) ? View.GONE : View.VISIBLE);
        mCouponAdapter.setNewData(coupons);
        // Sent per response, so each reload after a follow change sends another browse event.
        EventUtil.sendBrowseEvent(this, "hospital-detail#" + bean.getUser_id());
    }

    private void onDoctorsSuccess(List<DoctorBean> doctors) {
        // A null or empty list hides the whole doctor section.
        mHolder.mDoctorGroup.setVisibility(CheckUtils.isEmpty(doctors) ? View.GONE : View.VISIBLE);
        mDoctorAdapter.setNewData(doctors);
    }

    private void onAttentionClick() {
        // isFastClick drops rapid repeats, and a null mBean means nothing has loaded yet.
        if (NoDoubleClickUtils.isFastClick() || mBean == null) {
            return;
        }
        // A guest is sent to login and no request is made.
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        // The current state (is_focus == 1) goes along with both result pairs; whichever LiveData
        // then gets a value decides between toast-only and reload.
        SingleInstanceProvider.get(OtherUserModelManager.class)
                .changeFocusState(mBean.getUser_id(), mBean.getIs_focus() == 1,
                        mCreateFocusSuc, mCreateFocusFail, mCancelFocusSuc, mCancelFocusFail);
    }

    private void onCaseClick() {
        if (mBean == null) {
            return;
        }
        // The event is sent before navigating, with the loaded hospital's id.
        EventUtil.sendEvent(this, "hospitaldetail-list-diarys", mBean.getUser_id());
        RCAppRouter.toHospitalCastListActivity(this, mBean.getUser_id());
    }

    private void onInfoClick(int index) {
        if (mBean == null) {
            return;
        }
        // index comes from the loop in initView and selects the HospitalInfoActivity tab.
        startActivity(HospitalInfoActivity.createIntent(this, mBean, index));
    }

    @Override
    protected void onShareClick() {
        if (mShareDialog == null) {
            return;
        }
        // Shown before the data is attached. Title and description come from the header views, so
        // the description carries the "地址：" prefix, e.g. "地址：" followed by the address.
        mShareDialog.showAtLocation(cl_parent, Gravity.BOTTOM, 0, 0);
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setTitle(mHolder.mNameTv.getText().toString());
        shareDataBean.setDescription(mHolder.mAddressTv.getText().toString());
        if (mBean != null) {
            shareDataBean.setThumbImage(mBean.getUser_photo());
        }
        // Built from mUserId, so the link exists even before mBean loads.
        shareDataBean.setWebPageUrl(Constant.WEB_DOMAIN + "/hospital/" + mUserId);
        mShareDialog.withShareData(shareDataBean);
    }

    @Override
    protected void onCallClick() {
        // The extension number lives in user_attributes, so calling needs both mBean and its
        // attributes.
        if (mBean == null || mBean.getUser_attributes() == null) {
            return;
        }
        EventUtil.sendEvent(this, "hospitaldetail-telephone-consultation", mBean.getUser_id());
        RCAppRouter.toDial(this, mBean.getUser_attributes().getExtension_number());
    }

    @Override
    protected void onChatClick() {
        if (mBean == null) {
            return;
        }
        // The login check follows the mBean check, so a guest tapping before load is not sent to
        // login.
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        EventUtil.sendEvent(this, "hospitaldetail-on-line-consultation", mBean.getUser_id());
        // The chat is opened with the IM id and the hospital's id, photo and name from the latest
        // response.
        RCAppRouter.toHospitalChat(this, mBean.getIm_id(), mBean.getUser_id(), mBean.getUser_photo(), mBean.getUser_name());
    }

    @Override
    protected String getRecommendTitle() {
        return "医院的推荐项目";
    }

    @Override
    protected String getProductUserIdKey() {
        return "hospital_id";
    }

    @Override
    protected void onProductAllClick(String useId) {
        // Both "all" entries take the id from the base class; the diary one opens the same case
        // list as the diary counter.
        RCAppRouter.toHospitalProducts(this, useId);
    }

    @Override
    protected void onDiaryAllClick(String useId) {
        RCAppRouter.toHospitalCastListActivity(this, useId);
    }

    /**
     * Views of rc_app_header_hospital_detail_content.
     */
    private static class ViewHolder {
        final ImageView mAvatarIv;
        final TextView mNameTv;
        final View mAttentionV;
        final RatingBar mRating;
        final TextView mRatingTv;
        final TextView mAddressTv;
        final TextView mInfoTv;
        /**
         * Counter views filled through setCount in onHospitalSuccess.
         */
        final UserCenterFunctionTextView mCase;
        final UserCenterFunctionTextView mOrder;
        final UserCenterFunctionTextView mFlow;
        final UserCenterFunctionTextView mFans;
        /**
         * The order of its children sets the tab index each entry passes to onInfoClick.
         */
        final ViewGroup mInfoGroup;
        final View mCouponGroup;
        final RecyclerView mCouponRv;
        final View mDoctorGroup;
        final RecyclerView mDoctorRv;
        final View mDoctorMoreTv;

        /**
         * Each view is looked up once; an id missing from the layout leaves its field null and
         * fails where it is first used.
         */
        ViewHolder(View view) {
            mAvatarIv = view.findViewById(R.id.iv_hospital_avatar);
            mNameTv = view.findViewById(R.id.hospital_name);
            mAttentionV = view.findViewById(R.id.iv_hospital_attention);
            mRating = view.findViewById(R.id.hospital_rating);
            mRatingTv = view.findViewById(R.id.tv_hospital_rating);
            mAddressTv = view.findViewById(R.id.tv_hospital_area);
            mInfoTv = view.findViewById(R.id.tv_hospital_info);
            mCase = view.findViewById(R.id.tv_function_case);
            mOrder = view.findViewById(R.id.tv_function_order);
            mFlow = view.findViewById(R.id.tv_function_flow);
            mFans = view.findViewById(R.id.tv_function_fans);
            mInfoGroup = view.findViewById(R.id.ll_hospital_show);
            mCouponGroup = view.findViewById(R.id.group_coupon);
            mCouponRv = view.findViewById(R.id.rv_coupon);
            mDoctorGroup = view.findViewById(R.id.group_doctor);
            mDoctorRv = view.findViewById(R.id.rv_doctor);
            mDoctorMoreTv = view.findViewById(R.id.tv_doctor_more);
        }
    }
}
