/*
 * Drives the main screen's tab bar and ViewPager as a lifecycle observer. The tab container has
 * five children while the pager holds four fragments, because tab index 2 is a publish button that
 * opens an activity instead of a page. Tab indexes above 2 therefore map to page index minus one,
 * and pages from 2 upward map back to tab plus one. mCurrentPosition holds the tab index: it is
 * restored from and saved to the instance-state Bundle and updated when the pager reports a
 * selected page. Setup waits for the first resume plus 200 ms, after which clicks and pager swipes
 * go through the same mapping.
 */
package com.syvoza.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.syvoza.ui.good_product.GoodThingFragment;
import com.syvoza.ui.groups.RCSchemeFragment_V400;
import com.syvoza.ui.home.MainRecommendV330Fragment;
import com.syvoza.ui.home_dynamic.ReleaseSelectActivity;
import com.syvoza.ui.personal.PersonalFragment_v2;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserClient;

public class RCMainTagManagerObserver implements LifecycleObserver {

    private static final String KEY_CURRENT_POSITION = "key_current_position";

    /**
     * Lets the host react to page changes; the position passed is the pager index, not the tab
     * index.
     */
    interface OnPageChangeListener {
        /**
         * 页面切换的回调
         * @param position 第几个item
         * @param currentFragment 为该item的实际的fragment
         */
        void onViewPagerPageChangeListener(int position, Fragment currentFragment);
    }

    private MainRecommendV330Fragment mHomeFragment;
    private GoodThingFragment mProductFragment;
    private RCSchemeFragment_V400 mSchemeFragment;

    private PersonalFragment_v2 mPersonalFragment;

    private Fragment[] mFragments;
    private LinearLayout mTagFragmentContainerView;
    private MainActivity mainActivity;
    private ViewPager mViewPager;
    private int mCurrentPosition;
    private OnPageChangeListener mPageChangeListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards against scheduling setup more than once, since ON_RESUME fires on every resume.
     */
    private boolean isInit = false;

    public RCMainTagManagerObserver(ViewPager viewPager,
                                    LinearLayout tabFragmentContainerView,
                                    MainActivity activity,
                                    Bundle savedInstanceState,
                                    OnPageChangeListener pageChangeListener) {
        mViewPager = viewPager;
        mTagFragmentContainerView = tabFragmentContainerView;
        mainActivity = activity;
        if (savedInstanceState != null) {
            // Holds a tab index; without saved state it stays 0, the home tab.
            mCurrentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
        }
        mPageChangeListener = pageChangeListener;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!isInit) {
            isInit=true;
            mHandler.postDelayed(this::init,200);
        }
    }

    private void init() {
            initFragments();//创建fragment对象
            mViewPager.setAdapter(new RCFragmentStatusPagerAdapter(mainActivity.getSupportFragmentManager(), mFragments));
            // Converts the restored tab index to a page: tab 3 becomes page 2 and tab 4 becomes
            // page 3; false skips the scroll animation.
            mViewPager.setCurrentItem(mCurrentPosition > 2 ? mCurrentPosition - 1 : mCurrentPosition, false);
            initNavigation();//绑定点击事件
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mPageChangeListener != null) {
                        // Fires before position is remapped, so the listener receives the page
                        // index together with its fragment.
                        mPageChangeListener.onViewPagerPageChangeListener(position, mFragments[position]);
                    }
                    // tab栏第2个位置是发布按钮，没有对应的页面
                    if (position >= 2) {
                        position = position + 1;
                    }

                    // Example: page 3 becomes tab 4, which is selected while the previously stored
                    // tab is deselected; tab 2 is never the target.
                    mTagFragmentContainerView.getChildAt(mCurrentPosition).setSelected(false);
                    mTagFragmentContainerView.getChildAt(position).setSelected(true);
                    mCurrentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }


    private void initNavigation() {
        // 无论移除是否隐藏 都要绑定事件
        int childCount = mTagFragmentContainerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mTagFragmentContainerView.getChildAt(i);
            view.setOnClickListener(v -> onNavigationItemClick(v));
        }
    }

    private void initFragments() {
        mHomeFragment = new MainRecommendV330Fragment();
        mProductFragment = GoodThingFragment.newInstance();
        mProductFragment.bindArgument(true, 6);
        mSchemeFragment = new RCSchemeFragment_V400();
        mPersonalFragment = new PersonalFragment_v2();
        // Array order defines page indexes 0 to 3, matching tabs 0, 1, 3 and 4.
        mFragments = new Fragment[]{mHomeFragment, mProductFragment, mSchemeFragment, mPersonalFragment};

        mTagFragmentContainerView.getChildAt(mCurrentPosition).setSelected(true);

        // With four pages, a limit of 4 keeps every fragment alive while switching.
        mViewPager.setOffscreenPageLimit(4);
    }

    private void onNavigationItemClick(View v) {
        // indexOfChild returns -1 for a view that is not a child, which navigateItemOnPosition
        // ignores.
        int position = mTagFragmentContainerView.indexOfChild(v);
        navigateItemOnPosition(position);
    }

    /**
     * 底栏多埋点
     *
     * @param position
     */
    private void sendEvent(int position) {
        // Keyed by tab index, so case 2 is the publish button's event and case 4 the personal
        // tab's.
        switch (position) {
            case 0:
                EventUtil.sendEvent(mainActivity, "bottomtool-tabhome-new");
                break;
            case 1:
                EventUtil.sendEvent(mainActivity, "bottomtool-tabface-new");
                break;
            case 2:
                EventUtil.sendEvent(mainActivity, "bottomtool-catlist-new");
                break;
            case 3:
                EventUtil.sendEvent(mainActivity, "bottomtool-tabbeautiful-new");
                break;
            case 4:
                EventUtil.sendEvent(mainActivity, "bottomtool-tabmine-new");
                break;
        }
    }

    /**
     * fragment的切换逻辑
     *
     * @param position 在tab栏里的第几个元素
     */
    public void navigateItemOnPosition(int position) {
        if (position == -1) {
            return;
        }
        // Positions here are tab indexes; tapping the selected tab does nothing, not even the
        // event.
        if (position == mCurrentPosition) {
            return;
        }
        sendEvent(position);
        // 大头针切换
        if (position == 2) {
            // The publish tab only opens ReleaseSelectActivity; the pager and the tab selection
            // stay unchanged.
            Intent intent = new Intent();
            //点击大头针的添加
            intent.setClass(mainActivity, ReleaseSelectActivity.class);
            mainActivity.startActivity(intent);
            return;
        }

        // 未登陆时跳转登录
        if (position == 4 && !RCUserClient.isLogin()) {
            // Tab 4 is the personal page; without login the login screen opens and the current
            // page stays.
            navigateLogin();
            return;
        }
        if (position > 2) {
            position = position - 1;
        }
        // mCurrentPosition is not set here; onPageSelected updates it and the tab highlight.
        mViewPager.setCurrentItem(position, false);
    }


    public boolean isMessage(Fragment fragment) {
        return false;
    }


    private void navigateLogin() {
        RCRouter.startLogin();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mHandler.removeMessages(0);
        // Drops the references to the pager, container and activity so the observer does not hold
        // them after destruction.
        mViewPager = null;
        mTagFragmentContainerView = null;
        mainActivity = null;
    }

    //==================================分割线==================================//

    /**
     * 路由到首页
     * 仅用于业务层手动切换Fragment用
     */
    public void routeToHome() {
        routeToPage(mHomeFragment);
    }


    private void routeToPage(Fragment fragment) {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == fragment) {
                return;
            }
        }
    }

    /**
     * 判断是否允许跳转到指定页面
     */
    private boolean checkEnableToRoute(Fragment fragment, int position) {
        // 已在该页面时不处理
        if (mViewPager.getCurrentItem() == position) {
            return false;
        }
        // The position compared above is a pager index; the personal page is allowed only when
        // logged in.
        if (needInterceptLogin(fragment)) {
            return RCUserClient.isLogin();
        }
        return true;
    }

    /**
     * 获取是否需要拦截当前Fragment,强制登录
     */
    private boolean needInterceptLogin(Fragment fragment) {
        return fragment == mPersonalFragment;
    }

    public void routeByUri(Uri pageUri) {
        String host = pageUri.getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }

        BaseFragment routeFragment = null;
        // Hosts are matched exactly: TabMessage and TabMine both resolve to the personal fragment,
        // TabWrite returns at once, and any other host leaves routeFragment null.
        switch (host) {
            case "TabHome":
                routeFragment = mHomeFragment;
                break;
            case "TabBuy":
                routeFragment = mProductFragment;
                break;
            case "TabWrite":
                return;
            case "SchemeList":
                routeFragment = mSchemeFragment;
                break;
            case "TabMessage":
            case "TabMine":
                routeFragment = mPersonalFragment;
                break;
        }

        if (routeFragment != null) {
            routeToPage(routeFragment);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves the tab index, which the constructor reads back and init converts to a page.
        outState.putInt(KEY_CURRENT_POSITION, mCurrentPosition);
    }
}
