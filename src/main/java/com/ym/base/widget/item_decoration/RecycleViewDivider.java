package com.ym.base.widget.item_decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a linear list. orientation is the divider line's own:
 * {@link LinearLayoutManager#HORIZONTAL} draws lines under the items of a vertical list,
 * {@link LinearLayoutManager#VERTICAL} lines to the right of the items of a horizontal list.
 * size is in px; a negative size makes neighbouring items overlap and draws nothing.
 * marginStart/marginEnd shorten the line at its two ends.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;
    private final int mMarginStart;
    private final int mMarginEnd;
    private final Paint mPaint = new Paint();

    public RecycleViewDivider(int orientation, int color, int size, int marginStart, int marginEnd) {
        mOrientation = orientation;
        mSize = size;
        mMarginStart = marginStart;
        mMarginEnd = marginEnd;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSize <= 0 || mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft() + mMarginStart, top, child.getRight() - mMarginEnd, top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop() + mMarginStart, left + mSize, child.getBottom() - mMarginEnd, mPaint);
            }
        }
    }
}
