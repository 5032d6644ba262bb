/*
 * A ViewPager whose swipe paging can be turned off from XML through the rc_forbid_scroll_vp
 * attribute, which defaults to true. While paging is forbidden, both touch hooks return false
 * without running the ViewPager logic.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ym.base.R;

public class ForbidScrollViewPager extends ViewPager {
    /**
     * Stays true for instances built in code, because only the XML constructor reads the
     * attribute.
     */
    private boolean isForbidScroll = true;

    public ForbidScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ForbidScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ForbidScrollViewPager);
        isForbidScroll = typedArray.getBoolean(R.styleable.ForbidScrollViewPager_rc_forbid_scroll_vp, true);
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps super from seeing the event, so the pager neither intercepts
        // drags nor turns pages while forbidden.
        return !isForbidScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isForbidScroll && super.onTouchEvent(ev);
    }
}
