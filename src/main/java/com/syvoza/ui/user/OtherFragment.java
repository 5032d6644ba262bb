/*
 * Shows another user's profile: a loading spinner until the user detail arrives, then a header
 * with avatar, name, counts and doctor-only or general-only fields, a time-axis widget and three
 * tabbed list fragments. initView builds the tabs and the widget callbacks, and initDataImmediate
 * wires the OtherUserViewModel LiveData and requests the detail. Every detail delivery runs
 * onUserSuccess, which also reloads the time axis. Following is optimistic: onFlowClick flips the
 * button at once, while a success result sets a flag and re-fetches the detail so that the next
 * onUserSuccess shows the toast and adjusts the fan count.
 */
package com.syvoza.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.bean.HospitalBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.RCDialogHelper;
import com.syvoza.ui.home.HomeViewModule;
import com.syvoza.ui.time_axis.RCTimeAxisModelManager;
import com.syvoza.ui.time_axis.model.TimeAxisListBean;
import com.syvoza.ui.time_axis.model.TimeUrgeBean;
import com.syvoza.ui.time_axis.widget.PersonTimeAxisView;
import com.syvoza.widget.StarProjectView;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.bean.RCCertAttrBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.dialog.BaseDialog;
import com.ym.base.dialog.SimpleDialog;
import com.ym.base.dialog.SimpleDialogLifeListener;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserAttributes;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.chat.RCIMClient;
import com.ym.chat.message.RCIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OtherFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.v_content)
    View mContentV;
    @BindView(R.id.loading)
    RCLoadingImageView mLoading;
    @BindView(R.id.iv_gender)
    ImageView mGenderIv;
    @BindView(R.id.tv_tag)
    TextView mTagTv;
    @BindView(R.id.tv_doctor_title)
    TextView mDoctorTitleTv;
    @BindView(R.id.tv_doctor_work_area)
    TextView mDoctorWorkTimeTv;
    @BindView(R.id.im_group)
    View mImGroup;
    @BindView(R.id.view_time_axis)
    PersonTimeAxisView mPersonTimeAxisView;
    @BindView(R.id.user_avatar)
    RCUserAvatarView mUserAvatar;
    @BindView(R.id.tv_name)
    TextView mUserName;
    @BindView(R.id.tv_user_info)
    TextView mUserInfo;
    @BindView(R.id.tv_user_des)
    TextView mUserDes;
    @BindView(R.id.tv_user_flow)
    UserCenterFunctionTextView mFlow;
    @BindView(R.id.tv_user_fans)
    UserCenterFunctionTextView mFans;
    @BindView(R.id.tv_user_star)
    UserCenterFunctionTextView mStar;
    @BindView(R.id.doctor_good_at)
    StarProjectView mDoctorGoodAt;
    @BindView(R.id.v_header_split)
    View mHeaderSplit;
    @BindView(R.id.tv_flow)
    TextView mFlowTv;

    /**
     * Id of the profile being shown, read from the "user_id" argument and passed to every request,
     * router call and chat message here.
     */
    private String mUserId;

    @Override
    protected void initArgument(Bundle argument) {
        super.initArgument(argument);
        mUserId = argument.getString("user_id");
    }

    /**
     * Latest time-axis entries, replaced on each non-null list delivery and handed to the widget
     * together with mBean.
     */
    private List<TimeAxisListBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Runs before any data arrives, so the tabs and the own-profile check depend only on
        // mUserId, not on the fetched detail.
        initTabLayout();
        initEvent();
        // Keeps spinning until onUserSuccess stops it on the first non-null detail.
        mLoading.startLoading();
    }

    private void initEvent() {

        mPersonTimeAxisView.bindEvent(new PersonTimeAxisView.TimeAxisEvent() {

            @Override
            public void remindUpdate() {
                // A fresh LiveData per tap keeps each reminder result separate from earlier taps.
                MutableLiveData<TimeUrgeBean> timeUrgeBean = new MutableLiveData<>();
                SingleInstanceProvider.get(RCTimeAxisModelManager.class).urgeTimeAxis(timeUrgeBean, mUserId);

                // Observed against the hosting activity rather than this fragment. When is_one
                // equals 1, a fixed reminder text is sent over IM with mUserId as both ids and the
                // sent-confirmation dialog opens; any other value opens the already-reminded
                // dialog.
                timeUrgeBean.observe(getActivity(), bean -> {
                    if (bean.getIs_one() == 1) {
                        RCIMMessage message = RCIMMessage.createSendTextMessage(mUserId, mUserId,"哈喽～很期待你的变美记录，求更新哟～");
                        RCIMClient.getInstance().chatManager().sendMessage(message);
                        showTimeAxisDialog(mUserId);
                    } else {
                        showHasUpdataDialog(mUserId);
                    }
                });

            }

            @Override
            public void loadAll() {
                RCRouter.startTimeAxis(mUserId);
            }

            // These three callbacks cast the host to OtherUserInfoActivity, so the fragment must
            // be hosted by that activity or the cast throws ClassCastException.
            @Override
            public void recordProfile() {
                ((OtherUserInfoActivity) getActivity()).showDialog();
            }

            @Override
            public void update() {
                ((OtherUserInfoActivity) getActivity()).showDialog();
            }

            @Override
            public void onCreateTimeAxis() {
                ((OtherUserInfoActivity) getActivity()).showDialog();
            }
        });
    }

    /**
     * Confirm opens a single chat with userId; cancel does nothing beyond the dialog closing.
     */
    private void showHasUpdataDialog(String userId){
        RCDialogHelper.INSTANCE.showConfirmDialog(getChildFragmentManager(), "update", "查看消息", "关闭弹框", "您已在24小时内催过Ta啦～", new RCDialogHelper.Callback() {
            @Override
            public void onConfirm() {
                RCRouter.startChat(getActivity(),userId,"single");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showTimeAxisDialog(String im_id) {

        // The layout must contain tv_cancel, tv_confirm and tv_content, whose texts are set in
        // onViewCreate. The dialog is centred at 80% width and closes on an outside touch.
        new SimpleDialog.Builder(R.layout.rc_app_dialog_confirm_cancel)
                .setGravity(Gravity.CENTER)
                .setOutsideClickDismiss(true)
                .setWidthRadio(0.8f)
                .setLifecycleCallback(new SimpleDialogLifeListener() {
                    @Override
                    public void onViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState, final BaseDialog dialog) {
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        TextView tv_content = view.findViewById(R.id.tv_content);

                        tv_cancel.setText("关闭弹框");
                        tv_confirm.setText("查看消息");
                        tv_content.setText("已给对方发送催更消息");

                        tv_cancel.setOnClickListener(v -> dialog.dismiss());
                        tv_confirm.setOnClickListener(v -> {
                            // The chat opens before the dialog is dismissed, using the activity
                            // current at click time.
                            RCRouter.startChat(getActivity(), im_id, "single");
                            dialog.dismiss();
                        });
                    }
                })
                .build()
                .show(this, "message");

    }

    /**
     * Toast texts from the focus success LiveData, stored until the next onUserSuccess shows them.
     */
    private String cancelFocusSucStr;
    private String createFocusSucStr;

    @Override
    public void initDataImmediate() {
        super.initDataImmediate();

        // Scoped to this fragment, so the LiveData outlive configuration changes for as long as
        // the fragment's ViewModel store lives.
        OtherUserViewModel otherUserViewModel = ViewModelProviders.of(this).get(OtherUserViewModel.class);
        mDetail = otherUserViewModel.getDetail();
        mDetail.observe(this, this::onUserSuccess);
        // First fetch. mDetail is reused by every later re-fetch, so all results arrive at
        // onUserSuccess.
        SingleInstanceProvider.get(OtherUserModelManager.class).getUserDetail(mDetail, mUserId);

        mCreateFocusSuc = otherUserViewModel.getCreateFocusSuc();
        mCreateFocusSuc.observe(this, suc -> {
            if (suc == null) {
                return;
            }
            // Setting null consumes the event, so a re-delivery of the same value to a re-attached
            // observer does not run createFocusSuc twice; the null this triggers is dropped by the
            // check above.
            mCreateFocusSuc.setValue(null);
            createFocusSuc(suc);
        });
        mCreateFocusFail = otherUserViewModel.getCreateFocusFail();
        // The failure message is shown as a toast; unlike the success channels, this value is not
        // cleared.
        mCreateFocusFail.observe(this, fail -> {
            createFocusFail(fail);
        });
        mCancelFocusSuc = otherUserViewModel.getCancelFocusSuc();
        mCancelFocusSuc.observe(this, suc -> {
            if (suc == null) {
                return;
            }
            mCancelFocusSuc.setValue(null);
            cancelFocusSuc(suc);
        });
        mCancelFocusFail = otherUserViewModel.getCancelFocusFail();
        mCancelFocusFail.observe(this, fail -> {
            cancelFocusFail(fail);
        });
    }

    private void cancelFocusFail(String s) {
        ToastUtil.showToast(s);
    }

    /**
     * Only records the text and flag; the toast and fan count change wait for the re-fetched
     * detail in onUserSuccess.
     */
    private void cancelFocusSuc(String s) {
        cancelFocusSucStr = s;
        isCancelFocusSuc = true;
        SingleInstanceProvider.get(OtherUserModelManager.class).getUserDetail(mDetail, mUserId);
    }

    private void createFocusFail(String s) {
        ToastUtil.showToast(s);
    }

    private void createFocusSuc(String s) {
        createFocusSucStr = s;
        isCreateFocusSuc = true;
        SingleInstanceProvider.get(OtherUserModelManager.class).getUserDetail(mDetail, mUserId);
    }

    /**
     * Clears the shared list LiveData held by RCTimeAxisModelManager's companion, then requests
     * this user's list into a new LiveData observed by this fragment. onUserSuccess calls it on
     * every detail delivery.
     */
    public void loadTimeAxis() {
        RCTimeAxisModelManager.Companion.getMTimeAxisListLiveData().setValue(null);
        MutableLiveData<TimeAxisListBean> timeAxisListBean = new MutableLiveData<>();
        SingleInstanceProvider.get(RCTimeAxisModelManager.class).timeAxisList(timeAxisListBean,mUserId);
        timeAxisListBean.observe(this, bean -> {
            onTimeAxis(bean);
        });
    }

    private void onTimeAxis(TimeAxisListBean timeAxisListBean) {
        // A null list is ignored, so the widget keeps showing its previous entries.
        if (timeAxisListBean == null) {
            return;
        }
        mList = timeAxisListBean.getList();
        // Relies on mBean, which onUserSuccess sets before it calls loadTimeAxis.
        mPersonTimeAxisView.bindUser(mBean, mList);
    }

    private OtherPushListFragment mPushFragment;
    private OtherQAListFragment mQAFragment;
    private OtherCollectionListFragment mCollectionFragment;

    /**
     * All three child fragments receive this fragment's arguments, so each sees the same user_id.
     */
    private void initTabLayout() {
        mPushFragment = new OtherPushListFragment();
        mPushFragment.setArguments(getArguments());
        mQAFragment = new OtherQAListFragment();
        mQAFragment.setArguments(getArguments());
        mCollectionFragment = new OtherCollectionListFragment();
        mCollectionFragment.setArguments(getArguments());
        // A limit of 3 covers both neighbours of any page among the three, so every page stays
        // alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new RCFragmentStatusPagerAdapter(get(), mPushFragment, mQAFragment, mCollectionFragment));
        mTabLayout.setViewPager(mViewPager, new String[]{"发布", "回答", "收藏"});
        // The user is viewing their own profile: the chat group is hidden and tapping the name
        // opens profile editing. For any other user, the edit icon is removed.
        if (TextUtils.equals(mUserId, RCUserClient.getUserId())) {
            mImGroup.setVisibility(View.GONE);
            mUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.rc_app_icon_person_edit), null);
            mUserName.setCompoundDrawablePadding(3);
            mUserName.setOnClickListener(v -> RCRouter.startEditUserInfo(getContext()));
        } else {
            mImGroup.setVisibility(View.VISIBLE);
            mUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }

    /**
     * Click targets are attached by the generated binding, which forwards tv_flow and tv_chat
     * here.
     */
    @Override
    @OnClick({R.id.tv_flow, R.id.tv_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flow:
                onFlowClick();
                break;
            case R.id.tv_chat:
                onChatClick();
                break;
        }
    }

    /**
     * Does nothing until the detail has loaded, and sends logged-out users to login.
     */
    private void onChatClick() {
        if (mBean == null) {
            return;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(getContext());
            return;
        }
        if (TextUtils.equals(mBean.getUser_type(), "doctor")) {
            // Doctors go to the doctor chat, with mUserId passed as the fallback when im_id is
            // empty. Other users need a user_info with a non-empty user_id.
            RCAppRouter.toDoctorChat(getContext(), CheckUtils.emptyDef(mBean.getIm_id(), mUserId), mUserId, mBean.getUser_photo(), mBean.getUser_name(), "");
        } else {
            RCOtherUserInfo userInfo = mBean.getUser_info();

            if (userInfo == null) {
                return;
            }

            if (!TextUtils.isEmpty(userInfo.getUser_id())) {
                RCAppRouter.toUserChat(getContext(), userInfo);
            }
        }
    }

    private UserCenterInfoBean mBean;

    /**
     * Set by the focus success handlers, and read and cleared by the next onUserSuccess.
     */
    private boolean isCreateFocusSuc = false;
    private boolean isCancelFocusSuc = false;

    /**
     * Fan total as last reported by the server.
     */
    private int mFansTotal;

    /**
     * Locally adjusted fan count shown after focus changes; 0 is treated as not yet started.
     */
    private int mTemVarFansTotal;

    private void onFlowClick() {
        if (mBean == null) {
            return;
        }
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(getContext());
            return;
        }
        // The request receives the old state, while mBean and the button label flip immediately. A
        // later click therefore sends the flipped state even before the server answers.
        boolean isFocus = mBean.isIs_focus();

        SingleInstanceProvider.get(OtherUserModelManager.class).changeFocusState(mUserId, isFocus, mCreateFocusSuc, mCreateFocusFail, mCancelFocusSuc, mCancelFocusFail);
        mBean.setIs_focus(!isFocus);
        setUpFlowState(!isFocus);
        // Tells the home follow header that the follow state changed.
        HomeViewModule.getHomeFollowHeaderLiveData().postValue("isFocus");
    }

    private MutableLiveData<UserCenterInfoBean> mDetail;
    private MutableLiveData<String> mCreateFocusSuc;
    private MutableLiveData<String> mCreateFocusFail;
    private MutableLiveData<String> mCancelFocusSuc;
    private MutableLiveData<String> mCancelFocusFail;

    private void onUserSuccess(UserCenterInfoBean userCenterInfoBean) {
        // A null detail closes the page through the activity's back handling.
        if (userCenterInfoBean == null) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return;
        }
        mBean = userCenterInfoBean;
        loadTimeAxis();
        mLoading.stopLoading();
        mContentV.setVisibility(View.VISIBLE);
        RCUserStatistic statistic = userCenterInfoBean.getUser_statistic();
        if (statistic != null) {
            mFlow.setCount(statistic.getFocus_total());
            mFansTotal = statistic.getFans_total();
            mFans.setCount(mFansTotal);
            mStar.setCount(statistic.getStar_total());
        }
        setUpFlowState(userCenterInfoBean.isIs_focus());

        // Worked example: the server reports 10 fans and mTemVarFansTotal is 0. A follow success
        // shows 11, and a following unfollow success takes 11 to 10. Once started, the shown count
        // comes from the local counter rather than the re-fetched server total. If the counter
        // ever reaches exactly 0, it restarts from mFansTotal.
        if (isCreateFocusSuc) {
            ToastUtil.showToast(createFocusSucStr);
            setUpFlowState(true);
            if (mTemVarFansTotal == 0) {
                mTemVarFansTotal = mFansTotal + 1;
                mFans.setCount(mTemVarFansTotal);
            } else {
                ++mTemVarFansTotal;
                mFans.setCount(mTemVarFansTotal);
            }
            isCreateFocusSuc = false;
        }
        if (isCancelFocusSuc) {
            ToastUtil.showToast(cancelFocusSucStr);
            setUpFlowState(false);
            if (mTemVarFansTotal == 0) {
                mTemVarFansTotal = mFansTotal - 1;
                mFans.setCount(mTemVarFansTotal);
            } else {
                --mTemVarFansTotal;
                mFans.setCount(mTemVarFansTotal);
            }
            isCancelFocusSuc = false;
        }

        RCOtherUserInfo userInfo = userCenterInfoBean.getUser_info();

        // True only when user_type equals "doctor"; a null type gives false.
        final boolean isDoctor = RCOptional
                .ofNullable(userCenterInfoBean)
                .map(UserCenterInfoBean::getUser_type)
                .filter(s -> TextUtils.equals(s, "doctor"))
                .isPresent();

        // General users take avatar and name from user_info, with "" when user_info is null;
        // doctors use the top-level photo and name.
        if (!isDoctor) {
            mUserAvatar.bind(userInfo);
            mUserName.setText(RCOptional.ofNullable(userInfo).map(RCOtherUserInfo::getUser_name).orElse(""));
        } else {
            mUserAvatar.bind(userCenterInfoBean.getUser_photo());
            mUserName.setText(userCenterInfoBean.getUser_name());
        }
        if (isDoctor) {
            mDoctorTitleTv.setVisibility(View.VISIBLE);
            mDoctorWorkTimeTv.setVisibility(View.VISIBLE);
            // Doctor profiles require user_attributes to be present, since it is read without a
            // null check.
            RCUserAttributes attrs = userCenterInfoBean.getUser_attributes();
            mDoctorTitleTv.setText(attrs.getDoctor_title());
            // Working years are computed from the seniority value up to now and formatted as a
            // whole number.
            long yearNum = SimpleDateFormatUtil.yearDif2Now(attrs.getWorking_seniority());
            mDoctorWorkTimeTv.setText(String.format(Locale.getDefault(), "从业%d年", yearNum));
            // Uses the hospital bean's name when a hospital is present, otherwise the name stored
            // in the attributes.
            String hospitalName = RCOptional
                    .ofNullable(userCenterInfoBean.getHospital())
                    .map(HospitalBean::getUser_name)
                    .orElse(attrs.getHospital_name());
            mUserDes.setText(hospitalName);
        }
        // This block runs only when user_info exists and its type is "general".
        if (RCOptional.ofNullable(userInfo)
                .map(RCOtherUserInfo::getUser_type)
                .filter(s -> TextUtils.equals(s, "general"))
                .isPresent()) {
            // The gender icon is shown only for "men" or "female"; "men" gets the man icon and
            // "female" the woman icon.
            if (RCOptional.ofNullable(userInfo)
                    .map(RCOtherUserInfo::getUser_sex)
                    .filter(s -> {
                        if (TextUtils.isEmpty(s)) {
                            return false;
                        }
                        return TextUtils.equals("men", s) || TextUtils.equals("female", s);
                    }).isPresent()) {
                mGenderIv.setVisibility(View.VISIBLE);
                mGenderIv.setImageResource(TextUtils.equals(mBean.getUser_info().getUser_sex(), "men") ? R.drawable.ic_app_gender_man : R.drawable.ic_app_gender_woman);
            }
            final String tag = RCOptional.ofNullable(mBean.getUser_info().getCert_tag()).map(RCCertAttrBean::getTag_name).orElse("");
            // An empty or missing certification tag leaves the tag view hidden.
            if (!TextUtils.isEmpty(tag)) {
                mTagTv.setVisibility(View.VISIBLE);
                mTagTv.setText(tag);
            }
            // Joins area and birthday with " | ", and a blank area or birthday becomes its
            // placeholder text. For example, an empty area with a birthday set shows the area
            // placeholder followed by the birthday.
            String areaAndAge = String.format("%s | %s", CheckUtils.trimEmptyDef(userInfo.getUser_area(), "城市保密"), CheckUtils.trimEmptyDef(userInfo.getUser_birthday(), "年龄保密"));
            mUserInfo.setVisibility(View.VISIBLE);
            mUserInfo.setText(areaAndAge);
            // Falls back to a default line when no signature is available.
            String des = RCOptional.ofNullable(mBean.getUser_info()).map(RCOtherUserInfo::getSignature).orElse("沉醉变美，无心交流～");
            mUserDes.setText(des);

        }
    }

    /**
     * Switches the follow button text between its followed and not-followed labels.
     */
    private void setUpFlowState(boolean isFlow) {
        mFlowTv.setText(isFlow ? "已关注" : "关注TA");
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_other_fragment;
    }
}
