/*
 * Hosts two coupon list fragments in a ViewPager with sliding tabs, together with a title-bar
 * toggle for a multi-select manage mode, a delete button, a link to the historical record screen
 * and an instruction web page. Both fragments share mRefreshResult, so whichever page starts or
 * finishes a load drives the single SwipeRefreshLayout spinner. mPos tracks the selected page.
 * Manage-state changes, deletes and pull-to-refresh all act on fragments.get(mPos). Switching
 * pages always leaves manage mode.
 */
package com.syvoza.ui.personal.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.config.Constant;
import com.syvoza.ui.personal.PersonalModelManager;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListActivity extends BaseActivity {

    @BindView(R.id.categories)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_coupon_list)
    ViewPager mViewPager;
    @BindView(R.id.pull_to_refresh_iv)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.tv_del)
    TextView mDelTv;

    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLl;

    @BindView(R.id.tv_coupon_records)
    TextView mCouponRecordTv;

    @BindView(R.id.tv_instruction)
    TextView mInstructionTv;

    /**
     * Tab titles, in the same order as the fragments list: index 0 labels the YY fragment and
     * index 1 the WK fragment.
     */
    private final String categories[] = {"预约金券", "尾款券"};

    /**
     * Built in initData. Its index matches the ViewPager position stored in mPos.
     */
    ArrayList<MyCouponListFragment> fragments;

    @Override
    protected int getLayout() {
        return R.layout.act_my_coupon_list;
    }

    /**
     * mIsManageState mirrors whether the current page is in multi-select mode; mPos below is the
     * selected page index.
     */
    private boolean mIsManageState = false;
    private int mPos = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        fragments = new ArrayList<>();
        MyCouponListFragment yyFragment = MyCouponListFragment.newInstance(MyCouponListFragment.COUPON_CATEGORY_TYPE_YY,mRefreshResult);
        MyCouponListFragment wkFragment = MyCouponListFragment.newInstance(MyCouponListFragment.COUPON_CATEGORY_TYPE_WK,mRefreshResult);
        fragments.add(yyFragment);
        fragments.add(wkFragment);
        // The same refresh callback given to both fragments is passed to the pager adapter as
        // well.
        mViewPager.setAdapter(new MyCouponListPagerAdapter(getSupportFragmentManager(), fragments, mRefreshResult));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                // mPos is updated first so that changeManageState(false) reaches the newly
                // selected fragment.
                mIsManageState = false;
                changeManageState(false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        // Binds the tab strip to the pager, using the categories array as titles.
        mSlidingTabLayout.setViewPager(mViewPager, categories);

        initTitle();

        mRefresh.setOnRefreshListener(this::onRefresh);

        onTapDeleteBtn();
        onTapMyHistoricalRecordCouponList();

        mInstructionTv.setOnClickListener(v -> RCRouter.start("rcat://Webview?url=" + Constant.WEB_DOMAIN + "/coupon-explain"));
    }

    private void initTitle() {
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView leftView) {
                super.onLeftClick(leftView);
                finish();
            }

            @Override
            public void onRightClick(TextView rightView) {
                super.onRightClick(rightView);
                // The right title button toggles manage mode for the current page only.
                mIsManageState = !mIsManageState;
                changeManageState(mIsManageState);

            }
        });
    }

    private void onTapDeleteBtn() {
        // 删除多个
        mDelTv.setOnClickListener(v -> {
            // Selected ids come from the visible fragment alone; an empty selection does nothing.
            List<String> ids = fragments.get(mPos).getSelectCouponIds();
            if (ids.size() == 0) {
                return;
            }
            // Ids are joined into one comma-separated string with a trailing comma, e.g. ids
            // ["7","9"] give "7,9,".
            String str = "";
            for (int i = 0; i < ids.size(); i++) {
                str += ids.get(i) + ",";
            }

            // A fresh LiveData is created for each tap and handed to delCoupon; its observer is
            // tied to this activity's lifecycle and runs onDelSuccess once a value is set.
            MutableLiveData<String> liveData = new MutableLiveData<>();
            PersonalModelManager.get().delCoupon(str, liveData);
            liveData.observe(this, s -> onDelSuccess(s));
        });

    }


    private void onTapMyHistoricalRecordCouponList() {
        mCouponRecordTv.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(MyCouponListActivity.this,MyHistoricalRecordCoupon.class);
            startActivity(intent);
        });
    }

    private void changeManageState(boolean state) {
        // Forwards the state to the current fragment's adapter, then swaps the bottom area: in
        // manage mode the delete button shows and mBottomLl hides, and the reverse happens
        // otherwise.
        fragments.get(mPos).setCurrentManageState(state);

        mDelTv.setVisibility(state ? View.VISIBLE : View.GONE);
        mBottomLl.setVisibility(state ? View.GONE : View.VISIBLE);
    }


    private void onDelSuccess(String s) {
        ToastUtil.showToast("删除成功！");
        // After a delete, manage mode is left and the current page reloads from page 1 through
        // updateData.
        mIsManageState = false;
        changeManageState(false);
        onRefresh();
    }


    /**
     * Shared by both fragments: onStartRefresh shows the pull-to-refresh spinner and onCancel
     * hides it.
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

    private void onRefresh() {
        // Guards against a refresh arriving before fragments is built in initData.
        if (null != fragments && fragments.size() > 0) {
            fragments.get(mPos).updateData();
        }
    }
}
