package com.ym.base.lazyviewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter that loads lazily: only the page on screen is resumed, its neighbours
 * stay started, so a fragment loading its data in onResume loads when it is first shown.
 * Subclasses hand out the fragment for a page with {@link #getItem(ViewGroup, int)}.
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ViewGroup mContainer;

    public LazyFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * The fragment of a page; called once per page, the first time it is needed.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        return getItem(mContainer, position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mContainer = container;
        return super.instantiateItem(container, position);
    }
}
