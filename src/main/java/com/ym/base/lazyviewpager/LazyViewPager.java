package com.ym.base.lazyviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for {@link LazyFragmentPagerAdapter}: keeps only the pages next to the current one
 * alive, and with that adapter only the current page's fragment is resumed.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(@NonNull Context context) {
        super(context);
        setOffscreenPageLimit(1);
    }

    public LazyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }
}
