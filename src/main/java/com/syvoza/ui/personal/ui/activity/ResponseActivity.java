/*
 * Shows a two-tab screen: a TabLayout linked to a LazyViewPager whose adapter serves
 * UserCenterQAFragment and MyResponseFragment. initData builds the fragment array and only then
 * sets the adapter. The adapter reads that array by position, so it can't be used before initData
 * has run.
 */
package com.syvoza.ui.personal.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syvoza.R;
import com.syvoza.ui.personal.ui.fragment.MyResponseFragment;
import com.syvoza.ui.questions_answer.UserCenterQAFragment;
import com.ym.base.lazyviewpager.LazyFragmentPagerAdapter;
import com.ym.base.lazyviewpager.LazyViewPager;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;

public class ResponseActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    LazyViewPager mViewPager;

    /**
     * Indexed by pager position; entries 0 and 1 pair with TITLES in the same order.
     */
    private Fragment[] mfragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mfragment = new Fragment[]{new UserCenterQAFragment(),
                new MyResponseFragment()};

        mViewPager.setAdapter(new Mypager(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_response;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * An inner class so getItem can read the activity's mfragment array.
     */
    class Mypager extends LazyFragmentPagerAdapter {
        final String[] TITLES = new String[]{"我的提问", "我的回答"};


        public Mypager(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Returns the same stored instance on every call rather than creating a new fragment.
            return mfragment[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The count comes from TITLES, so mfragment needs at least as many entries; both hold
            // two.
            return TITLES.length;
        }
    }

}
