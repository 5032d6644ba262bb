/*
 * Hosts a tabbed list of orders. Four OrderListFragment pages are filtered by status, paged by a
 * ViewPager and titled by a SlidingTabLayout, all under one swipe-to-refresh. The starting tab
 * comes from the "index" intent extra. The selected tab title is enlarged and bolded, both at
 * start and on every page change. A pull to refresh reloads the current page's fragment. The
 * fragments turn the spinner on and off through the shared mRefreshResult callback.
 */
package com.syvoza.ui.personal.order;

import android.graphics.Color;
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

public class OrderActivity extends BaseActivity {
  @BindView(R.id.categories)
  SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.vp_order_list)
  ViewPager mViewPager;
  @BindView(R.id.refresh)
  SwipeRefreshLayout mRefresh;

  /**
   * Titles must stay in the same order as the fragments built in initData.
   */
  private final String[] categories = new String[] { "全部", "待付款", "待体验", "待评价", };
  /**
   * Tracks the styled tab; onPageSelected reads it to restyle the previously selected title.
   */
  private int mCurrentIndex = 0;

  /**
   * One callback is shared by all four pages, so any list can start or stop the single swipe
   * spinner.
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

  @Override
  protected int getLayout() {
    return R.layout.order;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    getLifecycle().addObserver(new BlackStateBarLifecycle(this));

    final List<Fragment> fragments = new ArrayList<>();
    // The first page passes an empty status; the others pass status strings, the second matching
    // OrderConstant.WILL_PAY.
    fragments.add(OrderListFragment.newInstance("", mRefreshResult));
    fragments.add(OrderListFragment.newInstance("wait_pay", mRefreshResult));
    fragments.add(OrderListFragment.newInstance("wait_use", mRefreshResult));
    fragments.add(OrderListFragment.newInstance("wait_evaluate", mRefreshResult));

    // Only the visible page's fragment is resumed. getItem hands back the prebuilt instances
    // instead of creating new ones.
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
    // Defaults to the first tab when the extra is missing.
    mCurrentIndex = getIntent().getIntExtra("index", 0);
    mViewPager.setCurrentItem(mCurrentIndex);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Restyles the old title to 14sp normal and the new one to 16sp bold; mCurrentIndex is
        // updated last so the first lookup still finds the old tab.
        TextView previous = mSlidingTabLayout.getTitleView(mCurrentIndex);
        previous.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        previous.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        TextView current = mSlidingTabLayout.getTitleView(position);
        current.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        current.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCurrentIndex = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // Runs after the adapter is set, because the tab layout builds its titles from the pager.
    mSlidingTabLayout.setViewPager(mViewPager, categories);
    initTabTextStyle();
    mRefresh.setOnRefreshListener(this::onRefresh);

  }

  /**
   * Only a non-zero start tab needs manual styling. Example: index 2 resets tab 0 to 14sp #333333
   * normal and sets tab 2 to 16sp #7656f8 bold.
   */
  private void initTabTextStyle() {
    if( mCurrentIndex!=0){
      TextView first = mSlidingTabLayout.getTitleView(0);
      first.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
      first.setTextColor(Color.parseColor("#333333"));
      first.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

      TextView current = mSlidingTabLayout.getTitleView(mCurrentIndex);
      current.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
      current.setTextColor(Color.parseColor("#7656f8"));
      current.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
  }

  private void onRefresh() {
    // instantiateItem returns the fragment already attached at the current position. Without an
    // adapter or pages, the spinner is stopped at once so it does not keep spinning.
    FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
    if (adapter != null && adapter.getCount() != 0) {
      OrderListFragment listFragment = (OrderListFragment) adapter.instantiateItem(mViewPager, mCurrentIndex);
      // A restored page gets the refresh callback again so the spinner stops.
      listFragment.mRefreshResult = mRefreshResult;
      listFragment.getOrderList(1);
    } else {
      mRefresh.setRefreshing(false);
    }
  }
}
