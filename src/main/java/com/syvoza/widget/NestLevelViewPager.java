/*
 * ViewPager whose canScrollHorizontally answers false until setIsCanScroll(true) is called, since
 * the flag starts false. A parent that asks its children whether they can scroll sideways, such as
 * an outer ViewPager, will then treat this pager as fixed and take the drag itself.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NestLevelViewPager extends ViewPager {

    private boolean isCanScroll;

    public NestLevelViewPager(Context context) {
        super(context);
    }

    public NestLevelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean canScroll){
        isCanScroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if(isCanScroll){
            return super.canScrollHorizontally(direction);
        }
        return false;
    }
}
