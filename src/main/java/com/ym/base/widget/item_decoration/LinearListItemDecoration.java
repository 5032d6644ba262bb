/*
 * Reserves space under each list row through getItemOffsets and paints that space in onDraw. Both
 * ask hasDivider which rows get it. The reserved space and the drawn bar share one height in px,
 * converted from dp once in the constructor, so they match. The hasBottomDivider flag is read on
 * every offset and draw call, so changing it affects later passes.
 */
package com.ym.base.widget.item_decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.tools.DensityUtil;

/**
 * A gap of the given height (dp) in the given colour below each item of a vertical list.
 * The last item gets one too unless {@link #hasBottomDivider(boolean)} turns it off.
 */
public class LinearListItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;
    private boolean mHasBottomDivider = true;

    public LinearListItemDecoration(String color, int heightDp) {
        this(Color.parseColor(color), heightDp);
    }

    public LinearListItemDecoration(int color, int heightDp) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mHeight = DensityUtil.dp2Px(heightDp);
    }

    public LinearListItemDecoration hasBottomDivider(boolean hasBottomDivider) {
        mHasBottomDivider = hasBottomDivider;
        return this;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (mHasBottomDivider) {
            return true;
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // When the adapter is missing, or the view has no adapter position (for example while it
        // is being removed), the row keeps its gap rather than being treated as last. Example:
        // with 5 items, positions 0 to 3 get a gap and position 4 does not.
        return adapter == null || position == RecyclerView.NO_POSITION || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // There is nothing to paint for a zero height or a fully transparent colour; the offsets
        // from getItemOffsets still apply.
        if (mHeight <= 0 || mPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        // Bars span the list's width inside its horizontal padding, not the child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just under the child's bottom margin and adds translationY, so the bar moves
            // with its row during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
