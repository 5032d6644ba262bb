/*
 * Drives the personal page: a two-column staggered grid of products under a header showing the
 * user's profile, follow and fan counts, points, coupons, order-status badges, an ad and shortcut
 * entries. initData gets LiveData from two view models, observes each one with this fragment as
 * owner, and then asks PersonalModelManager or RCUserClient to fill it. The observers write into
 * mHeaderHolder and mAdapter, so initView must already have created both before any result is
 * delivered. Pull-to-refresh reloads only user data. A login-state lifecycle observer stops the
 * refresh spinner and redraws the header. mPage carries the product paging state between loadMore
 * and onProductSuccess.
 */
package com.syvoza.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.adapter.PersonalAdapter;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.MainImageBean;
import com.syvoza.bean.PersonalProductBean;
import com.syvoza.ui.personal.coupon.MyCouponListActivity;
import com.syvoza.ui.personal.order.DrawbackOrder;
import com.syvoza.ui.personal.order.OrderActivity;
import com.syvoza.ui.personal.setting.Setting;
import com.syvoza.ui.personal.ui.activity.ResponseActivity;
import com.syvoza.widget.ImageTextFunctionView;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCOrderStatistic;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserAccount;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.base.user.RCUserTotal;
import com.ym.base.user.SimpleUserLoginStateLifecycle;
import com.ym.base.user.UserInfoViewModel;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.List;

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(com.syvoza.R.id.sr_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Account LiveData carries the points balance and coupon count; the user-total LiveData below
     * carries profile, follow statistics and order counts. RCUserClient refills both at start and
     * on pull-to-refresh, and login refills the account.
     */
    private MutableLiveData<RCUserAccount> userAccountMutableLiveData;
    private UserInfoViewModel userModel;
    private MutableLiveData<RCUserTotal> userTotalMutableLiveData;

    private PersonalViewModel model;
    private MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>> mProductLiveData;

    /**
     * Page that the next loadMore requests. onProductSuccess resyncs it to the page the server
     * reports and advances it only when a later page exists.
     */
    private int mPage = 1;

    private HeaderHolder mHeaderHolder;
    private PersonalAdapter mAdapter;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        super.initView();

        // The decoration's column(2) matches the span count of 2 given to the
        // StaggeredGridLayoutManager below, so change both together. The adapter receives the
        // decoration's total horizontal space.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(5)
                .space(5)
                .bounds(15)
                .build();

        mAdapter = new PersonalAdapter(decoration.getTotalHorizontalSpace(), getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Reaching the end of the list calls loadMore, which requests page mPage.
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        // Inflated with no parent because the adapter attaches it as a header. Creating
        // HeaderHolder binds its views and click handlers immediately, before any data arrives.
        View headerView = LayoutInflater.from(getContext()).inflate(com.syvoza.R.layout.rc_app_personal_header_include, null);
        mHeaderHolder = new HeaderHolder(headerView, getContext());
        mAdapter.addHeaderView(headerView);

        decoration.addKeepView(mAdapter.getHeaderLayout());

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(decoration);

        // A swipe reloads only user info and account, not products or the ad. The spinner is
        // stopped in refreshAll of the login-state observer, not here.
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        RCUserClient.asyncUserInfo(userTotalMutableLiveData);
        RCUserClient.getUserCount(userAccountMutableLiveData);
    }

    private void loadMore() {
        // Results arrive through mProductLiveData in onProductSuccess, which appends them to the
        // list whenever the reported page is above 1.
        PersonalModelManager.get().getProduct(mPage, mProductLiveData, null, null);
    }

    @Override
    public void initData() {
        model = ViewModelProviders.of(this).get(PersonalViewModel.class);
        MutableLiveData<List<HomeBannerBean>> adLiveData = model.getAd();
        // Each observer is attached before its request starts. Because the owner is this fragment,
        // updates are delivered only while its lifecycle is at least started.
        adLiveData.observe(this, this::onAdSuccess);
        PersonalModelManager.get().getAd(adLiveData);

        mProductLiveData = model.getProduct();
        mProductLiveData.observe(this, this::onProductSuccess);
        // The first request always asks for page 1 whatever mPage holds, and onProductSuccess then
        // replaces the adapter data instead of appending.
        PersonalModelManager.get().getProduct(1, mProductLiveData, null, null);

        initUserData();
    }

    private void initUserData() {

        userModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userTotalMutableLiveData = userModel.getUserTotal();
        userTotalMutableLiveData.observe(this, this::onUserSuccess);
        RCUserClient.asyncUserInfo(userTotalMutableLiveData);

        userAccountMutableLiveData = userModel.getUserAccount();
        userAccountMutableLiveData.observe(this, this::onUserAccountSuccess);
        RCUserClient.getUserCount(userAccountMutableLiveData);

        // A login refreshes only the account numbers. refreshAll redraws the whole header from a
        // fresh total. logout resets the profile part of the header to placeholders.
        getLifecycle().addObserver(new SimpleUserLoginStateLifecycle() {

            @Override
            public void loginSuccess(RCLogin data) {
                super.loginSuccess(data);
                RCUserClient.getUserCount(userAccountMutableLiveData);
            }

            @Override
            public void refreshAll(RCUserTotal total) {
                super.refreshAll(total);
                // The spinner is stopped before the null check, so a refresh that yields no total
                // still ends the spinner.
                if (mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }

                if (total == null) {
                    return;
                }

                onUserSuccess(total);
            }

            @Override
            public void logout() {
                super.logout();
                // Only profile fields are reset; points, coupons and order badges keep whatever
                // values they last showed.
                updateUserInfo(null);
            }
        });
    }

    /**
     * A null or empty list returns without touching the ad view. Otherwise only the first banner
     * is shown, and tapping it routes to that banner's target through RCRouter.
     */
    private void onAdSuccess(List<HomeBannerBean> beanList) {
        if (CheckUtils.isEmpty(beanList)) {
            return;
        }

        mHeaderHolder.mAd.setVisibility(View.VISIBLE);
        MainImageBean detail = beanList.get(0).getDetail();
        RCImageLoader.loadNormal(mHeaderHolder.mAd, detail.getImage());
        mHeaderHolder.mAd.setOnClickListener(v -> RCRouter.start(detail.getTarget()));
    }

    private void onUserSuccess(RCUserTotal total) {

        // total itself must be non-null, while a null user_info is allowed and shows the
        // logged-out placeholder.
        updateUserInfo(total.getUser_info());

        RCUserStatistic statistic = total.getUser_statistic();
        // A missing statistic shows 0 for both counts, for example "focus 0" instead of leaving
        // the old value.
        int focusTotal = 0, fansTotal = 0;
        if (statistic != null) {
            focusTotal = statistic.getFocus_total();
            fansTotal = statistic.getFans_total();
        }
        mHeaderHolder.mFocusTv.setText(getString(com.syvoza.R.string.rc_app_personal_focus_total, focusTotal));
        mHeaderHolder.mFansTv.setText(getString(com.syvoza.R.string.rc_app_personal_fans_total, fansTotal));

        /**
         * 关注
         */
        mHeaderHolder.mFocusTv.setOnClickListener(view -> {
            // This listener is set again on every user update, replacing the previous one rather
            // than stacking with it.
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyConcernListActivity.class);
            startActivity(intent);
        });
        /**
         * 粉丝
        */
        mHeaderHolder.mFansTv.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyFansListActivity.class);
            startActivity(intent);
        });
        RCOrderStatistic orderStatistic = total.getOrder_statistic();
        // A null order statistic is passed on as is; updateOrderNum turns it into zero for all
        // four badges.
        updateOrderNum(orderStatistic);
    }

    /**
     * The server's refund count feeds the after-sale badge; the other three badges map one to one.
     */
    private void updateOrderNum(RCOrderStatistic orderStatistic) {
        int waitPay = 0;
        int waitUse = 0;
        int waitEvaluate = 0;
        int afterSale = 0;
        if (orderStatistic != null) {
            waitPay = orderStatistic.getWait_pay();
            waitUse = orderStatistic.getWait_use();
            waitEvaluate = orderStatistic.getWait_evaluate();
            afterSale = orderStatistic.getRefund();
        }

        updateOrderNumItem(waitPay, mHeaderHolder.mWaitNumTv);
        updateOrderNumItem(waitUse, mHeaderHolder.mUseNumTv);
        updateOrderNumItem(waitEvaluate, mHeaderHolder.mCommentNumTv);
        updateOrderNumItem(afterSale, mHeaderHolder.mAfterSaleNumTv);
    }

    /**
     * A count above zero shows as plain digits, for example 3 shows "3". Zero or a negative count
     * hides the badge with INVISIBLE, so its space in the layout is kept.
     */
    private void updateOrderNumItem(int num, TextView textView) {
        if (num > 0) {
            textView.setText(String.format("%s", num));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    private void onUserAccountSuccess(RCUserAccount account) {
        // A null account formats 0. Otherwise score_balance, a string, is parsed as a float before
        // formatting, and the formatted resource string is read as HTML so any markup in it styles
        // the text.
        mHeaderHolder.mCatCoinTv.setText(Html.fromHtml(getString(com.syvoza.R.string.rc_app_personal_my_cat_coin, Float.parseFloat(account == null ? "0" : account.getScore_balance()))));

        mHeaderHolder.mCouponTv.setText(Html.fromHtml(getString(com.syvoza.R.string.rc_app_personal_my_coupon, account == null ? 0 : account.getCoupon_total())));
    }

    private void updateUserInfo(RCUserInfo userInfo) {

        // Logged-out state: "***" as the name, zero counts, the default avatar and no auth badge.
        if (userInfo == null) {
            mHeaderHolder.mUsernameTv.setText("***");
            mHeaderHolder.mFocusTv.setText(getString(com.syvoza.R.string.rc_app_personal_focus_total, 0));
            mHeaderHolder.mFansTv.setText(getString(com.syvoza.R.string.rc_app_personal_fans_total, 0));
            RCImageLoader.loadCircle(mHeaderHolder.mAvatarIv, "", com.syvoza.R.drawable.default_head_portrait, 0);
            mHeaderHolder.mAuthIv.setVisibility(View.GONE);
        } else {
            mHeaderHolder.mUsernameTv.setText(userInfo.getUser_name());
            RCImageLoader.loadCircle(mHeaderHolder.mAvatarIv, userInfo.getUser_photo(), com.syvoza.R.drawable.default_head_portrait, 0);
            // The auth badge is shown only when the user has a cert_attr with a non-empty image
            // URL.
            if (enableAuth(userInfo)) {
                mHeaderHolder.mAuthIv.setVisibility(View.VISIBLE);
                RCImageLoader.loadCircle(mHeaderHolder.mAuthIv, userInfo.getCert_attr().getImg_url(), com.syvoza.R.drawable.default_head_portrait, 0);
            } else {
                mHeaderHolder.mAuthIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when userInfo, its cert_attr and a non-empty img_url are all present.
     */
    private boolean enableAuth(RCUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        return RCOptional.ofNullable(userInfo)
                .map(RCUserInfo::getCert_attr)
                .filter(r -> !TextUtils.isEmpty(r.getImg_url()))
                .isPresent();
    }

    /**
     * Example: meta current_page 2 with last_page 5 sets mPage to 3, appends the data and calls
     * loadMoreComplete. current_page 5 with last_page 5 leaves mPage at 5, appends and calls
     * loadMoreEnd(true). current_page 1 replaces the data and turns load-more back on.
     */
    private void onProductSuccess(ArrayHttpRequestSuccessCall<PersonalProductBean> call) {
        int currentPage = call.getBase().getMeta().getCurrent_page();
        int lastPage = call.getBase().getMeta().getLast_page();
        // Resyncing to the server's page keeps paging correct when a response is not for the page
        // mPage expected, such as the page-1 reload at start.
        if (mPage != currentPage) {
            mPage = currentPage;
        }

        boolean hasNext = currentPage < lastPage;

        if (hasNext) {
            mPage++;
        }

        if (currentPage == 1) {
            mAdapter.setNewData(call.getBase().getData());
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.addData(call.getBase().getData());
        }

        if (hasNext) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * 个人界面中头部的信息
     */
    static class HeaderHolder implements View.OnClickListener {
        /**
         * Context used to start every activity opened from a header tap.
         */
        private Context mContext;
        @BindView(com.syvoza.R.id.iv_ad)
        ImageView mAd;
        @BindView(com.syvoza.R.id.tv_cat_coin)
        TextView mCatCoinTv;
        @BindView(com.syvoza.R.id.tv_coupon)
        TextView mCouponTv;

        @BindView(com.syvoza.R.id.iv_avatar)
        /**
         * 头像
         */
        ImageView mAvatarIv;
        @BindView(com.syvoza.R.id.iv_auth)
        /**
         * 认证标识
         */
        ImageView mAuthIv;
        @BindView(com.syvoza.R.id.tv_username)
        /**
         * 用户昵称
         */
        TextView mUsernameTv;
        @BindView(com.syvoza.R.id.tv_focus)
        /**
         * 个人信息 - 关注 xx
         */
        TextView mFocusTv;
        @BindView(com.syvoza.R.id.tv_fans)
        /**
         * 个人信息 - 粉丝 xx
         */
        TextView mFansTv;

        @BindView(com.syvoza.R.id.tv_order_query_all)
        /**
         * 个人信息 - 订单查询 - 查看更多
         */
        TextView mOrderQueryAllTv;
        @BindView(com.syvoza.R.id.f_wait)
        ImageTextFunctionView mWaitPay;
        @BindView(com.syvoza.R.id.tv_wait_num)
        TextView mWaitNumTv;
        @BindView(com.syvoza.R.id.tv_use_num)
        TextView mUseNumTv;
        @BindView(com.syvoza.R.id.tv_comment_num)
        TextView mCommentNumTv;
        @BindView(com.syvoza.R.id.tv_after_sale_num)
        TextView mAfterSaleNumTv;

        @BindView(com.syvoza.R.id.itf_my_dynamic)
        ImageTextFunctionView mMyDynamicItf;

        /**
         * 按钮
         * */
        @OnClick({com.syvoza.R.id.itf_response, com.syvoza.R.id.itf_my_collect, com.syvoza.R.id.itf_my_doctor,
                com.syvoza.R.id.itf_my_dynamic, com.syvoza.R.id.tv_setting, com.syvoza.R.id.tv_customer_service,
                com.syvoza.R.id.f_wait, com.syvoza.R.id.f_use, com.syvoza.R.id.f_comment, com.syvoza.R.id.f_after_sale, com.syvoza.R.id.tv_cat_coin,
                com.syvoza.R.id.tv_coupon, com.syvoza.R.id.itf_earn_score, com.syvoza.R.id.tv_order_query_all})
        @Override
        public void onClick(View view) {
            // This shared Intent is used only by the settings and view-all-orders branches; the
            // navigate helpers each build their own.
            Intent intent = new Intent();
            // Every id listed in @OnClick has a case below, so the default branch is reached only
            // by a view outside that list.
            switch (view.getId()) {
                case com.syvoza.R.id.itf_my_collect:
                    navigateMyCollect();
                    break;
                case com.syvoza.R.id.itf_my_doctor:
                    navigateMyDoctor();
                    break;
                case com.syvoza.R.id.itf_my_dynamic:
                    navigateMyDynamicList();
                    break;
                case com.syvoza.R.id.tv_setting:
                    intent.setClass(mContext, Setting.class);
                    mContext.startActivity(intent);
                    break;
                case com.syvoza.R.id.tv_customer_service:
                    RCRouter.startCustomerServiceChat();
                    break;
                case com.syvoza.R.id.f_wait:
                    // Wait-pay, wait-use and comment open OrderActivity with index 1, 2 and 3.
                    // After-sale opens DrawbackOrder instead, and view-all-orders opens
                    // OrderActivity with no index.
                    navigateOrderActivity(1);
                    break;
                case com.syvoza.R.id.f_use:
                    navigateOrderActivity(2);
                    break;
                case com.syvoza.R.id.f_comment:
                    navigateOrderActivity(3);
                    break;
                case com.syvoza.R.id.f_after_sale:
                    navigateOrderDrawback();
                    break;
                case com.syvoza.R.id.tv_cat_coin:
                    navigateMyCatCoin();
                    break;
                case com.syvoza.R.id.itf_earn_score:
                    navigateTaskList();
                    break;
                case com.syvoza.R.id.tv_coupon:
                    navigateMyCouponList();
                    break;
                case com.syvoza.R.id.tv_order_query_all:
                    intent.setClass(mContext, OrderActivity.class);
                    mContext.startActivity(intent);
                    break;
                case com.syvoza.R.id.itf_response:
                    navigateMyRespones();
                    break;
                default:
                    break;
            }
        }

        private void navigateMyDoctor() {
            RCRouter.start("rcat://MyConcernDoctorList");
        }

        private void navigateMyCollect() {
            RCRouter.startCollection();
        }

        private void navigateMyRespones() {
            Intent intent = new Intent();
            intent.setClass(mContext, ResponseActivity.class);
            mContext.startActivity(intent);
        }

        private void navigateMyCouponList() {
            Intent intent = new Intent();
            intent.setClass(mContext, MyCouponListActivity.class);
            mContext.startActivity(intent);
        }

        private void navigateMyCatCoin() {
            Intent intent = new Intent();
            intent.setClass(mContext, MyCatCoinActivity.class);
            mContext.startActivity(intent);
        }

        private void navigateTaskList() {
            Intent intent = new Intent();
            intent.setClass(mContext, TaskListActivity.class);
            mContext.startActivity(intent);
        }

        private void navigateMyDynamicList() {
            Intent intent = new Intent();
            intent.setClass(mContext, MyDynamicListActivity.class);
            mContext.startActivity(intent);
        }

        private void navigateOrderDrawback(){
            Intent intent = new Intent();
            intent.setClass(mContext, DrawbackOrder.class);
            mContext.startActivity(intent);
        }

        private void navigateOrderActivity(int idx) {
            Intent intent = new Intent();
            intent.setClass(mContext, OrderActivity.class);
            Bundle bundle = new Bundle();//存放数据
            // OrderActivity receives idx under the "index" key; the view-all-orders entry starts
            // it without this key.
            bundle.putInt("index", idx);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        private HeaderHolder(View headerView, Context context) {
            mContext = context;
            // Binding must come first, because mOrderQueryAllTv and the badge fields stay null
            // until ButterKnife.bind fills them.
            ButterKnife.bind(this, headerView);

            Drawable drawable = mContext.getResources().getDrawable(com.syvoza.R.drawable.ic_app_more_grey);
            // setCompoundDrawables draws the drawable at the bounds it already has, so bounds are
            // set here: an 8 by 12 dp icon to the right of the text with 4 dp padding.
            drawable.setBounds(0, 0, DensityUtil.dp2Px(8),
                    DensityUtil.dp2Px(12));
            mOrderQueryAllTv.setCompoundDrawables(null, null, drawable, null);
            mOrderQueryAllTv.setCompoundDrawablePadding(DensityUtil.dp2Px(4));

            GradientDrawable gradientDrawable = ShapeUtil.get()
                    .roundRadius(12)
                    .fillColor("#ffff6c6c")
                    .strokeColor("#ffffff")
                    .strokeWidth(1)
                    .createGDShape();

            // One GradientDrawable instance backs all four badges, so any later change to it would
            // show on every badge.
            mWaitNumTv.setBackground(gradientDrawable);
            mUseNumTv.setBackground(gradientDrawable);
            mCommentNumTv.setBackground(gradientDrawable);
            mAfterSaleNumTv.setBackground(gradientDrawable);
        }
    }
}
