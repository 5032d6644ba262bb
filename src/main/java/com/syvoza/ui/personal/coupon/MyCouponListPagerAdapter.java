package com.syvoza.ui.personal.coupon;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The coupon screens' pager. Only the current page is resumed. getItem hands back the kept pages
 * rather than creating new ones; instantiateItem puts the attached ones, restored ones included,
 * into the list with the screen's refresh callback, so the list stays the one that manage and
 * delete calls reach.
 */
class MyCouponListPagerAdapter extends FragmentStatePagerAdapter {
    private final List<MyCouponListFragment> fragments;
    private final MyCouponListFragment.OnRefreshResult refreshResult;

    MyCouponListPagerAdapter(FragmentManager fm, List<MyCouponListFragment> fragments, MyCouponListFragment.OnRefreshResult refreshResult) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.refreshResult = refreshResult;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MyCouponListFragment item = (MyCouponListFragment) super.instantiateItem(container, position);
        item.mRefreshResult = refreshResult;
        fragments.set(position, item);
        return item;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
