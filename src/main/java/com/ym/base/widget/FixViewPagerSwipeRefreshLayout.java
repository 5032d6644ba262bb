/*
 * Swipe-to-refresh container that stops intercepting a gesture once it is judged a horizontal
 * drag. Such drags are left to a horizontally scrolling child; all other movement is passed to
 * SwipeRefreshLayout's own interception.
 */
package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FixViewPagerSwipeRefreshLayout extends SwipeRefreshLayout
{
    private float mStartX = 0, mStartY = 0;
    private boolean mIsVpDrag = false; //viewpager的滑动事件优先
    /**
     * Fixed threshold in raw pixels, not scaled by screen density.
     */
    private final int mTouchSlop = 100; //防止抖动

    public FixViewPagerSwipeRefreshLayout(Context context)
    {
        super(context);
    }

    public FixViewPagerSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {

        int action = ev.getAction();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Each new gesture starts as not horizontal.
                mIsVpDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:

                // Once a gesture is judged horizontal, the rest of it is never intercepted.
                if (mIsVpDrag)
                {
                    return false;
                }

                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);

                // Horizontal wins when the move is over 100 across and larger than the vertical
                // move. 120 across and 40 down qualifies, while 80 across does not and is handed
                // to the superclass.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDrag = true;
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDrag = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
