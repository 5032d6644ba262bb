package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior
{
    /**
     * Put into the superclass field "scroller" so this class can stop the app bar's fling itself.
     */
    private OverScroller mScroller;

    /**
     * Only the attrs constructor binds the scroller; this one leaves mScroller null.
     */
    public FixAppBarLayoutBehavior(){
        super();
    }
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
        bindScrollerValue(context);
    }
    private void bindScrollerValue(Context context){
        if (mScroller != null)
            return;
        mScroller = new OverScroller(context);
        try
        {
            // The field is found by name three classes up; on failure the stack trace is printed
            // and the superclass keeps its own scroller.
            Field field = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 传入嵌套滚动的子View，在其滑动前进行处理
     *
     * @param coordinatorLayout
     * @param child             AppBarLayout
     * @param target
     * @param dx
     * @param dy
     * @param consumed          消费后数值
     * @param type
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type)
    {
        // TYPE_TOUCH=0:原生态触摸事件驱动，TYPE_NON_TOUCH=1:比如fling或者自动滚动
        if(type == ViewCompat.TYPE_NON_TOUCH){
            // For a non-touch scroll, any running app bar fling on the bound scroller is stopped;
            // at offset 0 the target's nested scroll is ended too.
            if(mScroller != null && mScroller.computeScrollOffset()){
                mScroller.abortAnimation();
            }
            if (getTopAndBottomOffset() == 0)
            {
                ViewCompat.stopNestedScroll(target, type);
            }
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
