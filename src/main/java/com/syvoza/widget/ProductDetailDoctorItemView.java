/*
 * Renders one doctor card: init inflates the layout, binds the views and wires two click handlers,
 * and setUpWidth later fills the views from a DoctorBean and stores it. Both handlers return early
 * until a bean is stored. A chat tap needs a logged-in user, reports to the optional
 * EventClickCallback, then opens the doctor chat unless a registered DoctorChatIntercept returns
 * true; a tap elsewhere on the card reports to the same callback and opens the doctor detail page
 * by user id.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.EvaluationRecordStatBean;
import com.syvoza.bean.RecordBean;
import com.syvoza.bean.hospital_doctor.GoodAtBean;
import com.syvoza.tools.RCAppRouter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCUserAvatarView;

import java.util.List;
import java.util.Locale;

public class ProductDetailDoctorItemView extends FrameLayout {

    @BindView(R.id.iv_doctor_avatar)
    RCUserAvatarView mHeader;
    @BindView(R.id.tv_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.tv_doctor_des)
    TextView mDoctorDes;
    @BindView(R.id.rb_doctor)
    RatingBar mRatingBar;
    @BindView(R.id.tv_doctor_hospital_name)
    TextView mHospitalName;
    @BindView(R.id.ll_good_at)
    LinearLayout mGoodAt;
    @BindView(R.id.ll_doctor_good_at)
    ChipGroup mGoodAtChipGroup;
    @BindView(R.id.tv_doctor_hospital_address)
    TextView mHospitalAddress;
    @BindView(R.id.tv_doctor_chat)
    TextView mDoctorChat;

    @BindView(R.id.item_container)
    ConstraintLayout mItemContainer;

    /**
     * Holds the bean last passed to setUpWidth; both click handlers read it, so binding a new bean
     * redirects later clicks.
     */
    private DoctorBean bean;

    /**
     * Set directly or through registerEventClickCallback; only one callback is held, and a later
     * one replaces the earlier.
     */
    public EventClickCallback mEventClickCallback;
    private DoctorChatIntercept mDoctorChatIntercept;


    public ProductDetailDoctorItemView(Context context) {
        super(context);
        init(context);
    }

    public ProductDetailDoctorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductDetailDoctorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_adapter_product_detail_doctor_item, this, true);
        // Binding must follow inflation because the views are looked up under this view, and the
        // listeners below use the bound fields.
        ButterKnife.bind(this);
        mDoctorChat.setOnClickListener(v -> onChatClick());
        mItemContainer.setOnClickListener(v -> navigateToDoctor());
    }

    /**
     * Precondition: doctorBean and its user attributes are non-null, as both are dereferenced
     * without a check.
     */
    public void setUpWidth(DoctorBean doctorBean) {
        this.bean = doctorBean;
        mHeader.bind(doctorBean.getUser_photo());
        mDoctorName.setText(doctorBean.getUser_name());
        mDoctorDes.setText(doctorBean.getDoctor_title());
        mHospitalName.setText(String.format(Locale.getDefault(), "医院：%s", doctorBean.getUser_attributes().getHospital_name()));
        mHospitalAddress.setText(doctorBean.getUser_attributes().getHospital_area());

        // Clearing first keeps chips from piling up when the same card is bound again, for example
        // to another doctor.
        mGoodAtChipGroup.removeAllViews();
        List<GoodAtBean> goodAtList = doctorBean.getUser_attributes().getGood_at();
        if (!CheckUtils.isEmpty(goodAtList)) {
            for (int i = 0; i < goodAtList.size(); i++) {
                GoodAtBean goodAt = goodAtList.get(i);
                // Inflated with a null parent, so the chip layout's root params are not applied;
                // addView then gives it the ChipGroup's default params.
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.rc_app_include_product_detail_doctor_good_at_item, null);
                textView.setText(goodAt.getName());
                mGoodAtChipGroup.addView(textView);
            }
        }

        // The rating bar is hidden when there are no statistics or no records; otherwise it shows
        // only the first record's value, so records [4.5, 3.0] show 4.5.
        EvaluationRecordStatBean evaluationStat = doctorBean.getEvaluation_record_stat();
        if (evaluationStat == null) {
            mRatingBar.setVisibility(GONE);
        } else {
            List<RecordBean> recordBeans = evaluationStat.getRecords();
            if (CheckUtils.isEmpty(recordBeans)) {
                mRatingBar.setVisibility(GONE);
            } else {
                mRatingBar.setVisibility(VISIBLE);
                RecordBean recordBean = recordBeans.get(0);
                mRatingBar.setRating(recordBean.getRecord_value());
            }
        }
    }

    private void onChatClick() {
        if (bean == null) {
            return;
        }
        // A logged-out tap only opens login selection; neither the callback nor the chat runs.
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(getContext());
            return;
        }
        // The callback fires before the intercept check, so the event is reported even when the
        // intercept then stops the chat.
        if (mEventClickCallback != null) {
            mEventClickCallback.onChatClick(getContext(), bean);
        }
        if (mDoctorChatIntercept == null || !mDoctorChatIntercept.onIntercept(getContext(), bean)) {
            // 在线问诊
            RCAppRouter.toDoctorChat(getContext(), bean);
        }
    }

    public void registerDoctorChatIntercept(DoctorChatIntercept doctorChatIntercept) {
        this.mDoctorChatIntercept = doctorChatIntercept;
    }

    private void navigateToDoctor() {
        if (bean == null) {
            return;
        }
        if (mEventClickCallback != null) {
            mEventClickCallback.onItemClick(getContext(), bean);
        }
        // The detail page opens after the callback returns, whether or not a callback is
        // registered.
        RCRouter.startDoctorDetail(getContext(), bean.getUser_id());
    }

    public void registerEventClickCallback(EventClickCallback eventClickCallback) {
        this.mEventClickCallback = eventClickCallback;
    }

    public interface EventClickCallback {

        /**
         * 对话点击
         */
        void onChatClick(Context context, DoctorBean doctorBean);

        /**
         * 条目点击
         */
        void onItemClick(Context context, DoctorBean doctorBean);
    }

    public interface DoctorChatIntercept {
        /**
         * @return <code>true</code> 代表拦截当前事件，不往下继续执行(不会走 RCAppRouter.toDoctorChat 方法)
         * <p>
         * <code>false</code> 代表不拦截，可以往下继续执行
         */
        boolean onIntercept(Context context, DoctorBean doctorBean);
    }

    /**
     * 埋点请统一使用{@link EventClickCallbackImpl#create(String, String)}方法来创建一个实例
     */
    public static class EventClickCallbackImpl implements EventClickCallback {

        private EventClickCallbackImpl(String chatEventCode, String itemEventCode) {
            this.chatEventCode = chatEventCode;
            this.itemEventCode = itemEventCode;
        }

        private String chatEventCode;
        private String itemEventCode;

        public static EventClickCallbackImpl create(String chatEventCode, String itemEventCode) {
            return new EventClickCallbackImpl(chatEventCode, itemEventCode);
        }

        /**
         * Each handler sends its own stored event code together with the doctor's user id.
         */
        @Override
        public void onChatClick(Context context, DoctorBean doctorBean) {
            EventUtil.sendEvent(context, chatEventCode, doctorBean.getUser_id());
        }

        @Override
        public void onItemClick(Context context, DoctorBean doctorBean) {
            EventUtil.sendEvent(context, itemEventCode, doctorBean.getUser_id());
        }
    }
}
