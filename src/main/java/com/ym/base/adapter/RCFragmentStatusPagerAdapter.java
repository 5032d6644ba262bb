/*
 * Pager adapter over a fixed set of fragments, copied into its own list at construction. The page
 * count is fixed then too, so later changes to the caller's list are not seen. getItem serves
 * fragments from that copy.
 */
package com.ym.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RCFragmentStatusPagerAdapter extends RCBaseFragmentStatePagerAdapter {

    private ArrayList<Fragment> mSource = new ArrayList<>();
    private int count;

    public RCFragmentStatusPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mSource.addAll(fragments);
        // The count comes from the argument, so it matches mSource.
        count = CheckUtils.getLength(fragments);
    }

    public RCFragmentStatusPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        mSource.addAll(Arrays.asList(fragments));
        count = fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mSource.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    public Fragment getSupperFragment(int position) {
        // Reads from the list kept by the superclass, not from mSource.
        return getSupperFragment().get(position);
    }
}
