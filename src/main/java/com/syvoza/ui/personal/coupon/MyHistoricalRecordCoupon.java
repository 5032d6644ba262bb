/*
 * Activity with two coupon list pages, used and expired, shown in a ViewPager that is linked to a
 * sliding tab bar. The current page index mPos and the manage flag mIsManageState are shared by
 * every handler. A page switch leaves manage mode, the title's right button toggles it, and the
 * delete button sends the selected ids of the current page's fragment to PersonalModelManager. One
 * OnRefreshResult callback drives the SwipeRefreshLayout spinner for both fragments.
 * Pull-to-refresh and a successful delete reload only the page being shown.
 */
package com.syvoza.ui.personal.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.ui.personal.PersonalModelManager;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;

public class MyHistoricalRecordCoupon extends BaseActivity {

    /**
     * Tab titles, matched by position to the fragments list, so used must stay first and expired
     * second.
     */
    private final String[] categories = {"已使用", "已过期"};
    @BindView(R.id.categories)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_coupon_list)
    ViewPager mViewPager;
    ArrayList<MyCouponListFragment> fragments;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(com.lihang.R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.tv_del)
    TextView mDelTv;
    private boolean mIsManageState = false;//管理状态
    /**
     * Index of the visible page, used to pick the fragment for manage mode, delete and refresh; it
     * starts at 0 to match setCurrentItem(0).
     */
    private int mPos = 0;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        fragments = new ArrayList<>();
        // mRefreshResult is a field initializer, so it is already set when initData runs even
        // though it is declared further down; both fragments and the adapter share it.
        MyCouponListFragment fragmentUsed = MyCouponListFragment.newInstance(MyCouponListFragment.COUPON_CATEGORY_TYPE_USED, mRefreshResult);
        MyCouponListFragment fragmentExpired = MyCouponListFragment.newInstance(MyCouponListFragment.COUPON_CATEGORY_TYPE_EXPIRED, mRefreshResult);
        fragments.add(fragmentUsed);
        fragments.add(fragmentExpired);
        mViewPager.setAdapter(new MyCouponListPagerAdapter(getSupportFragmentManager(), fragments, mRefreshResult));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPos is updated before changeManageState, so leaving manage mode and hiding
                // delete apply to the newly selected fragment.
                mPos = position;
                mIsManageState = false;
                changeManageState(mIsManageState);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        mSlidingTabLayout.setViewPager(mViewPager, categories);
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView view) {
                super.onLeftClick(view);
                finish();
            }

            @Override
            public void onRightClick(TextView view) {
                super.onRightClick(view);
                // Toggles manage mode for the current page's fragment only.
                mIsManageState = !mIsManageState;
                changeManageState(mIsManageState);
            }
        });
        mRefresh.setOnRefreshListener(() -> onRefresh());
        mDelTv.setOnClickListener(view -> {
            List<String> selectIds = fragments.get(mPos).getSelectCouponIds();
            // With no selection, no request is sent.
            if (selectIds.size() == 0) return;
            // Each id is followed by a comma, e.g. ids 3 and 7 give "3,7,".
            String couponIds = "";
            for (int i = 0; i < selectIds.size(); i++) {
                couponIds += selectIds.get(i) + ",";
            }
            // A new LiveData is made on each click; its observer is tied to this activity's
            // lifecycle and calls onDelSuccess when a value is set on it.
            MutableLiveData<String> mLiveData = new MutableLiveData<>();
            PersonalModelManager.get().delCoupon(couponIds, mLiveData);
            mLiveData.observe(this, (s) -> onDelSuccess(s));
        });
    }

    private void changeManageState(boolean isManageState) {
        fragments.get(mPos).setCurrentManageState(isManageState);
        mDelTv.setVisibility(isManageState ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a toast, leaves manage mode and reloads the current page so deleted coupons disappear.
     */
    private void onDelSuccess(String couponIds) {
        ToastUtil.showToast("删除成功！");
        mIsManageState = false;
        changeManageState(false);
        onRefresh();
    }

    private void onRefresh() {
        // Skips the reload when the fragment list has not been built or is empty.
        if (fragments != null && fragments.size() > 0) {
            fragments.get(mPos).updateData();
        }
    }

    /**
     * Lets the fragments start and stop this activity's pull-to-refresh spinner.
     */
    MyCouponListFragment.OnRefreshResult mRefreshResult = new MyCouponListFragment.OnRefreshResult() {
        @Override
        public void onCancel() {
            mRefresh.setRefreshing(false);
        }

        @Override
        public void onStartRefresh() {
            mRefresh.setRefreshing(true);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.act_historical_record_coupon;
    }
}
