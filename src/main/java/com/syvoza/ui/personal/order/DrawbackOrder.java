/*
 * Hosts two order-list pages in a ViewPager with sliding tabs: "refunding" orders and "refund"
 * orders, under one shared pull-to-refresh spinner. The starting page comes from the "index"
 * extra, and tab text is restyled on each page change so the selected tab is larger and bold.
 * Pulling to refresh reloads the current page from page 1. Each page reports through
 * mRefreshResult to show or hide the spinner.
 */
package com.syvoza.ui.personal.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DrawbackOrder extends BaseActivity {

    @BindView(R.id.categories)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_order_list)
    ViewPager mViewPager;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Tab titles, in the same order as the fragments added in initData.
     */
    private final String[] categories = new String[]{"退款中", "退款"};

    /**
     * Index of the selected page. onPageSelected reads it as the tab to un-highlight before
     * overwriting it, and onRefresh uses it to find the page to reload.
     */
    private int mCurrentIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.act_order_drawback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        List<Fragment> fragments = new ArrayList<>();
        // mRefreshResult is set by a field initializer, so it is already non-null when initData
        // runs even though it is declared lower down.
        fragments.add(OrderListFragment.newInstance("refunding", mRefreshResult));
        fragments.add(OrderListFragment.newInstance("refund", mRefreshResult));

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page in the resumed state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The jump to the start page happens before the listener is added, so onPageSelected does
        // not run for it; initTabTextStyle styles the starting tab instead.
        mCurrentIndex = getIntent().getIntExtra("index", 0);
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous tab is reset to 14sp normal and the new one set to 16sp bold;
                // moving from page 0 to page 1 shrinks tab 0 and enlarges tab 1.
                TextView oldView = mSlidingTabLayout.getTitleView(mCurrentIndex);
                oldView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                oldView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                TextView textView = mSlidingTabLayout.getTitleView(position);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSlidingTabLayout.setViewPager(mViewPager, categories);
        initTabTextStyle();

        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void initTabTextStyle() {
        // Nothing is done when the start page is 0. With "index" 1, tab 0 becomes 14sp normal
        // #333333 and tab 1 becomes 16sp bold #7656f8.
        if (mCurrentIndex != 0) {
            TextView oldView = mSlidingTabLayout.getTitleView(0);
            oldView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            oldView.setTextColor(Color.parseColor("#333333"));
            oldView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            TextView textView = mSlidingTabLayout.getTitleView(mCurrentIndex);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#7656f8"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Pages call these to show and hide the shared spinner around their loads.
     */
    private OrderListFragment.OnRefreshResult mRefreshResult = new OrderListFragment.OnRefreshResult() {
        @Override
        public void onStartRefresh() {
            mRefresh.setRefreshing(true);
        }

        @Override
        public void onCancel() {
            mRefresh.setRefreshing(false);
        }
    };

    private void onCancelRefresh(){
        mRefresh.setRefreshing(false);
    }

    private void onRefresh() {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
        // With no pages there is nothing to reload, so the spinner started by the pull gesture is
        // stopped at once.
        if (adapter == null || adapter.getCount() == 0) {
            onCancelRefresh();
            return;
        }
        // instantiateItem returns the instance the pager already holds for this position, so this
        // reloads the page that is showing, from page 1. A restored instance gets the refresh
        // callback again so the spinner stops.
        OrderListFragment fragment = (OrderListFragment) adapter.instantiateItem(mViewPager, mCurrentIndex);
        fragment.mRefreshResult = mRefreshResult;
        fragment.getOrderList(1);
    }
}
