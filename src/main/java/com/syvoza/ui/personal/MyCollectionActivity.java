/*
 * Hosts two collection pages, MyDynamicCollectionFragment and MyProductCollectFragment, in a
 * ViewPager under one shared pull-to-refresh layout. initData builds the pages once and hands each
 * the refresh layout. It then binds the tab strip to the pager with titles in the same order.
 * mCurrentIndex follows the selected page, so both the tab restyling and a pull-to-refresh act on
 * the page that is showing.
 */
package com.syvoza.ui.personal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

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

public class MyCollectionActivity extends BaseActivity {
    @BindView(com.ym.chat.R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.categories)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * Tab titles; their order must match the order in which fragments are added in initData.
     */
    private final String[] categories = new String[]{"内容", "商品"};
    /**
     * Index of the selected page, kept by onPageSelected and read by onRefresh to pick the
     * fragment.
     */
    private int mCurrentIndex = 0;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected int getLayout() {
        return R.layout.act_my_collection;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyDynamicCollectionFragment.newInstance(mRefresh));
        fragments.add(MyProductCollectFragment.newInstance(mRefresh));
        // getItem returns the instances built above, so the casts by position in onRefresh get
        // these same objects.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The starting tab comes from the "index" extra and defaults to 0 when the extra is
        // absent.
        int index = getIntent().getIntExtra("index", 0);
        mCurrentIndex = index;
        mViewPager.setCurrentItem(index);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old tab goes back to 14sp normal and the new one becomes 16sp bold. The
                // index is stored last so the next change restyles the right old tab.
                TextView oldTitle = mSlidingTabLayout.getTitleView(mCurrentIndex);
                oldTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                oldTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                TextView newTitle = mSlidingTabLayout.getTitleView(position);
                newTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                newTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSlidingTabLayout.setViewPager(mViewPager, categories);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onCancelRefresh() {
        mRefresh.setRefreshing(false);
    }

    /**
     * With no adapter or no pages, only the spinner stops. Index 0 refreshes the first fragment
     * and 1 the second; any other index does nothing.
     */
    private void onRefresh() {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            onCancelRefresh();
            return;
        }

        if (mCurrentIndex == 0) {
            MyDynamicCollectionFragment fragment = (MyDynamicCollectionFragment) adapter.getItem(mCurrentIndex);
            fragment.onRefresh();
        } else if (mCurrentIndex == 1) {
            MyProductCollectFragment fragment = (MyProductCollectFragment) adapter.getItem(mCurrentIndex);
            fragment.onRefresh();
        }
    }
}
