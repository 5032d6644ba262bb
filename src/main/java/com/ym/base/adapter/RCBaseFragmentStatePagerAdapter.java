package com.ym.base.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter that remembers which fragment currently stands at each position
 * (including ones the state adapter restored), so a page's fragment can be reached.
 */
public abstract class RCBaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final SparseArray<Fragment> mSupperFragment = new SparseArray<>();

    public RCBaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            mSupperFragment.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mSupperFragment.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The live fragments by position; a position whose page is destroyed has none.
     */
    public SparseArray<Fragment> getSupperFragment() {
        return mSupperFragment;
    }
}
