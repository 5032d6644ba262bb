/*
 * Tracks the item whose centre is nearest the middle of the padded list, along the axis the list
 * scrolls. Each scroll step recomputes it and reports it only when it differs from the last one
 * reported. When scrolling goes idle, the nearest item is checked against the exact middle. If it
 * is off by more than one pixel, the list is asked to scroll to it and the report waits for the
 * idle that follows; otherwise it is reported as the idle item.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports which item sits in its middle: while it scrolls, whenever that item
 * changes, and once it stops, after bringing that item to the exact middle (with a
 * CenterLayoutManager).
 */
public class CenterRecyclerView extends RecyclerView {

    private OnScrollCenterListener mListener;
    /**
     * Last position sent to onScrollCenter; it starts at NO_POSITION so the first item found is
     * always reported. Only onScrolled updates it.
     */
    private int mCenterPosition = NO_POSITION;

    public interface OnScrollCenterListener {
        void onScrollCenter(int position);

        void onScrollIdle(int position);
    }

    public CenterRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CenterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollCenterListener(OnScrollCenterListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int position = findCenterPosition();
        // Skips repeats, so one item crossing the middle over many scroll steps is reported once.
        if (position != NO_POSITION && position != mCenterPosition) {
            mCenterPosition = position;
            if (mListener != null) {
                mListener.onScrollCenter(position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        int position = findCenterPosition();
        if (position == NO_POSITION) {
            return;
        }
        // With no layout manager, or no view for the position, the child is null and the position
        // is reported as idle without a centring check.
        View child = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        // A one-pixel gap counts as centred, which absorbs rounding from the integer halving: a
        // child spanning 0..99 has centre 49, while a list of height 100 has centre 50.
        if (child != null && Math.abs(childCenter(child) - listCenter()) > 1) {
            // Not centred yet: scroll it there; the next idle reports it.
            smoothScrollToPosition(position);
            return;
        }
        if (mListener != null) {
            mListener.onScrollIdle(position);
        }
    }

    /**
     * Scans only attached children; the strict less-than keeps the earlier child on ties. Returns
     * NO_POSITION when there are no children, or when the closest child has no adapter position.
     */
    private int findCenterPosition() {
        int center = listCenter();
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private boolean isHorizontal() {
        LayoutManager lm = getLayoutManager();
        // Any other layout manager, or none, is measured vertically.
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * Middle of the padded content area, e.g. height 1000 with top padding 100 and bottom padding
     * 0 gives 100 + 900 / 2 = 550.
     */
    private int listCenter() {
        return isHorizontal()
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int childCenter(View child) {
        // Uses the child's layout bounds, so margins and translations are ignored.
        return isHorizontal() ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
    }
}
