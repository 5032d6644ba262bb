/*
 * Tracks each touch gesture from down to up in three fields. If the finger stays inside the touch
 * slop, the gesture forwards a click to the parent view. Every event still goes to
 * HorizontalScrollView, so scrolling works unchanged.
 */
package com.ym.base.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that still lets its parent be clicked: a tap (no drag) on it is passed on
 * as a click on the parent view, while a drag scrolls as usual.
 */
public class ParentClickHorizontalScrollView extends HorizontalScrollView {
    /**
     * The system's scaled distance in px that a finger may move before the gesture counts as a
     * drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public ParentClickHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The flag is reset on every down, so an earlier drag does not block the next tap.
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis counts: with a slop of 16 px, moving 20 px vertically alone marks
                // the gesture as moved.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a parent that is a View can be clicked, and performClick runs that parent's
                // click listener.
                if (!mMoved && getParent() instanceof View) {
                    ((View) getParent()).performClick();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
