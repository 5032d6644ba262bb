/*
 * Shows three follow lists, from MyConcernUserFragment, MyConcernTopicFragment and
 * MyConcernQuestionFragment, in a ViewPager under a single pull-to-refresh layout. initView adds
 * the status bar lifecycle observer. initData builds the three fragments, each given
 * onCancelRefresh as its callback so the page can stop the spinner once it has loaded. It then
 * wires the pager, the tab strip and the refresh listener. mCurrentIndex tracks the selected page
 * and drives both the title restyling and which fragment a pull reloads.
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

public class MyConcernListActivity extends BaseActivity {

    @BindView(com.ym.chat.R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.categories)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * Titles in the same order as the fragments added in initData; the tab strip pairs them by
     * position.
     */
    private final String[] categories = new String[]{"用户", "话题", "问题"};
    /**
     * Starts at the "index" extra and is moved by onPageSelected; onRefresh reads it.
     */
    private int mCurrentIndex;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected int getLayout() {
        return R.layout.act_my_concern_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        // Passing onCancelRefresh lets each fragment stop the shared spinner after its first page
        // arrives.
        fragments.add(MyConcernUserFragment.newInstance(this::onCancelRefresh));
        fragments.add(MyConcernTopicFragment.newInstance(this::onCancelRefresh));
        fragments.add(MyConcernQuestionFragment.newInstance(this::onCancelRefresh));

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
        // A missing "index" extra opens the first tab.
        int index = getIntent().getIntExtra("index", 0);
        mCurrentIndex = index;
        mViewPager.setCurrentItem(index);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from tab 0 to tab 2 sets tab 0 to 14sp normal and tab 2 to 16sp
                // bold, then stores 2 as the current index.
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
     * An absent or empty adapter only stops the spinner. Indexes 0, 1 and 2 reload the user, topic
     * and question fragment, casting the instance the adapter returns from the list.
     */
    private void onRefresh() {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            onCancelRefresh();
            return;
        }

        if (mCurrentIndex == 0) {
            MyConcernUserFragment fragment = (MyConcernUserFragment) adapter.getItem(mCurrentIndex);
            fragment.onRefresh();
        } else if (mCurrentIndex == 1) {
            MyConcernTopicFragment fragment = (MyConcernTopicFragment) adapter.getItem(mCurrentIndex);
            fragment.onRefresh();
        } else if (mCurrentIndex == 2) {
            MyConcernQuestionFragment fragment = (MyConcernQuestionFragment) adapter.getItem(mCurrentIndex);
            fragment.onRefresh();
        }
    }
}
